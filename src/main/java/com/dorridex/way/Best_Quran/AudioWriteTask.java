/*
 * Each run makes one call to the static AudioRecorder.writeAudioDataToFile with the recorder fixed
 * at construction, so the write can start wherever a Runnable is accepted.
 */
package com.dorridex.way.Best_Quran;

/**
 * Lets AudioRecorder.writeAudioDataToFile run as a Runnable; it keeps only a reference to the recorder.
 */
final class AudioWriteTask implements Runnable {
    final AudioRecorder owner;

    AudioWriteTask(AudioRecorder audioRecorder) {
        owner = audioRecorder;
    }

    @Override
    public final void run() {
        AudioRecorder.writeAudioDataToFile(owner);
    }
}
