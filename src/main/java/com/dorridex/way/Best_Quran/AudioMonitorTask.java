/*
 * Lets the recorder's monitor loop run wherever a Runnable is accepted; every run makes one
 * monitor() call on the recorder fixed at construction.
 */
package com.dorridex.way.Best_Quran;

/**
 * Runnable that calls the owner's monitor(); it holds no state besides the recorder reference.
 */
final class AudioMonitorTask implements Runnable {
    final AudioRecorder owner;

    AudioMonitorTask(AudioRecorder audioRecorder) {
        owner = audioRecorder;
    }

    @Override
    public final void run() {
        owner.monitor();
    }
}
