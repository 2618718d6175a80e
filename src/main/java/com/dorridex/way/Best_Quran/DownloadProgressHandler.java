package com.dorridex.way.Best_Quran;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/**
 * Ignores the message content and reads the progress that Main keeps in its fields. It runs on the
 * handler's thread.
 */
final class DownloadProgressHandler extends Handler {
    final Main activity;

    DownloadProgressHandler(Main main) {
        activity = main;
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages still queued after the file was finished or failed find no download running.
        if (activity.currentDownload.length() == 0) {
            return;
        }
        // -300 marks a failed download
        if (activity.downloadProgress == -300) {
            activity.currentDownload = "";
            // Dialog 10 is dismissed and removed both on failure and on completion.
            activity.progressBar.dismiss();
            activity.removeDialog(10);
            Toast.makeText(activity.getApplicationContext(), "Connection problem", Toast.LENGTH_SHORT).show();
        } else {
            activity.progressBar.setProgress(activity.downloadProgress);
            // Only an exact match with downloadTotal finishes the download and moves download.fw
            // into place.
            if (activity.downloadProgress == activity.downloadTotal) {
                String downloadPath = new StringBuilder(String.valueOf(activity.dataPath)).append("download.fw").toString();
                // index 5000 selects the custom file path
                File file = Main.selectedFile == 5000 ? new File(activity.customFilePath) : new File(new StringBuilder(String.valueOf(activity.dataPath)).append(activity.fileDirs[Main.selectedFile]).append(activity.fileNames[Main.selectedFile]).toString());
                file.getParentFile().mkdirs();
                new File(downloadPath).renameTo(file);
                activity.currentDownload = "";
                activity.progressBar.dismiss();
                activity.removeDialog(10);
                // afterDownloadTask runs 100 ms later, after the dialog has been removed.
                activity.uiHandler.postDelayed(activity.afterDownloadTask, 100);
            }
        }
    }
}
