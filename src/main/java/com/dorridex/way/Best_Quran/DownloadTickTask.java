package com.dorridex.way.Best_Quran;

/**
 * Lets AudioRecorder.writeAudioDataToFile run as a Runnable; it keeps only a reference to the recorder.
 */
final class DownloadTickTask implements Runnable {
    final AudioRecorder owner;

    DownloadTickTask(AudioRecorder audioRecorder) {
        owner = audioRecorder;
    }

    @Override
    public final void run() {
        AudioRecorder.writeAudioDataToFile(owner);
    }
}
