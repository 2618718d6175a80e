/*
 * Fetches the queue's current item and hands it to Main once it is complete. The constructor
 * stores the URL, connection and content length in the queue, where run reads them; a failed
 * connection clears every pending download and shows a toast. run checks the byte count against
 * the content length before storing the file and posting the queue's completion task.
 */
package com.dorridex.way.Best_Quran;

import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connection for the queue's current item on the calling thread, then streams the
 * body to dataPath + "tmp" on a new worker thread.
 */
final class DownloadThread implements Runnable {
    final DownloadQueue queue;
    Thread worker;
    String threadName;

    DownloadThread(DownloadQueue queue, String name) {
        this.queue = queue;
        try {
            threadName=name;

            try {
                queue.remoteUrl = new URL(queue.currentUrl);
                queue.connection = (HttpURLConnection)queue.remoteUrl.openConnection();
                queue.connection.setRequestMethod("GET");
                queue.connection.setDoOutput(false);
                queue.connection.connect();
                queue.contentLength=queue.connection.getContentLength();
            } catch (Exception e) {
                queue.pendingDownloads.clear();
                Toast.makeText(queue.context,"Connection problem",Toast.LENGTH_SHORT).show();
                return;
            }

            // A length of zero or less, such as -1 when the server sends none, starts no worker;
            // the item stays at the head and is tried again on the next enqueue.
            if(queue.contentLength<=0)return;

            worker=new Thread(this, threadName);
            worker.start();
        } catch (Exception e) {
            queue.pendingDownloads.clear();
            Toast.makeText(queue.context,"Connection problem",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void run() {
        FileOutputStream fileOutput = null;
        try {
            File tmp_file=new File(new StringBuilder(String.valueOf(((Main)queue.context).dataPath)).append("tmp").toString());
            if(tmp_file.exists())tmp_file.delete();//remove bad temp file
            fileOutput = new FileOutputStream(new StringBuilder(String.valueOf(((Main)queue.context).dataPath)).append("tmp").toString());
            InputStream inputStream = queue.connection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength;

            while ((bufferLength = inputStream.read(buffer)) != -1)
                fileOutput.write(buffer, 0, bufferLength);

            // Measured before close; for example a header of 5000 with 4096 bytes received gives
            // false, so the file is not stored and the queue is cleared without a toast.
            boolean allRight=fileOutput.getChannel().size()==queue.contentLength;

            fileOutput.close();
            inputStream.close();
            queue.connection.disconnect();
            if(allRight){
                ((Main)queue.context).storeDownloadedFile(new StringBuilder(String.valueOf(((Main)queue.context).dataPath)).append("tmp").toString(),queue.fileName,queue.fileIndex,queue.groupId);
                // The file is stored first, then the completion task is posted so the follow-up
                // and the next download run on the handler's thread.
                queue.handler.postDelayed(queue.completionTask, 100L);
            }else{
              queue.pendingDownloads.clear();
            }
        } catch (Exception e) {
           try { if (fileOutput != null) fileOutput.close(); } catch (Exception x) { }
           queue.connection.disconnect();
           queue.pendingDownloads.clear();
           // The toast is posted to the handler because this code runs on the worker thread.
           queue.handler.post(() -> Toast.makeText(queue.context,"Connection problem",Toast.LENGTH_SHORT).show());
        }
    }
}
