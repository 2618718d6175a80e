package com.dorridex.way.Best_Quran;

/**
 * Runnable that calls the owner's monitor(); it holds no state besides the recorder reference.
 */
final class DownloadRetryTask implements Runnable {
    final AudioRecorder owner;

    DownloadRetryTask(AudioRecorder audioRecorder) {
        owner = audioRecorder;
    }

    @Override
    public final void run() {
        owner.monitor();
    }
}
