/*
 * Downloads files one at a time from a list of DownloadItems. processQueue copies the head item
 * into the shared fields read by DownloadThread and the completion task, drops items already
 * stored locally, and starts a download for the first that is not.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadQueue {
    URL remoteUrl;
    HttpURLConnection connection;
    private DownloadThread thread=null;
    // Synchronized: the download worker clears it while the UI thread adds to it.
    public List pendingDownloads = Collections.synchronizedList(new ArrayList());
    String currentUrl = "";
    String localPath = "";
    String fileName = "";
    int fileIndex = 0;
    int groupId = 0;
    int action = 0;
    int contentLength=-555;
    final Handler handler = new Handler();
    /**
     * Posted to handler by the worker after a verified download; it runs the item's follow-up
     * action and then processQueue.
     */
    final Runnable completionTask = new DownloadQueueTick(this);
    Context context;

    public DownloadQueue(Context activity) {
        context=activity;
    }

    final void processQueue() {
        while(pendingDownloads.size()>0){
            currentUrl = ((DownloadItem) pendingDownloads.get(0)).url;
            localPath = ((DownloadItem) pendingDownloads.get(0)).localPath;
            fileName = ((DownloadItem) pendingDownloads.get(0)).fileName;
            fileIndex = ((DownloadItem) pendingDownloads.get(0)).fileIndex;
            groupId = ((DownloadItem) pendingDownloads.get(0)).groupId;
            action = ((DownloadItem) pendingDownloads.get(0)).action;

            // start a download only for items that are not stored locally yet
            if(((Main)context).checkLocalFile("", fileName,fileIndex,groupId) <= 0){
                thread = new DownloadThread(this,"download");
                break;
            }else{
                pendingDownloads.remove(0);
            }
        }
    }

    public final void enqueue(String url,String local,String filename,int file_index,int group_id,int order)
    {
        DownloadItem item=new DownloadItem();

        item.url=url;
        item.localPath=local;
        item.fileName=filename;
        item.fileIndex=file_index;
        item.groupId=group_id;
        item.action=order;

        pendingDownloads.add(item);
        // Processing starts only when no worker runs: no thread yet, none started after a failed
        // or empty connection, or a finished one; otherwise the item waits for the completion
        // task.
        if(thread==null){
            processQueue();
        }else if(thread.worker==null){
            processQueue();
        }else if(!thread.worker.isAlive()){
            processQueue();
        }
    }
}
