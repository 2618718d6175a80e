package com.dorridex.way.Best_Quran;

import java.io.File;

final class DownloadQueueTick implements Runnable {
    final DownloadQueue owner;

    DownloadQueueTick(DownloadQueue downloadQueue) {
        owner = downloadQueue;
    }

    @Override
    public final void run() {
        // Removes any other queued post of this task, so the follow-up runs once per finished
        // item.
        owner.handler.removeCallbacks(owner.completionTask);
        // action selects the follow-up: 1 and 2 notify the page with the file index.
        if (owner.action == 1) {
            ((Main) owner.context).page.refreshPageBitmap(owner.fileIndex);
        }
        if (owner.action == 2) {
            ((Main) owner.context).page.prepareIfCurrent(owner.fileIndex);
        }
        // action 3 moves the temporary file to the item's local path
        if (owner.action == 3) {
            new File(new StringBuilder(String.valueOf(((Main) owner.context).dataPath)).append("tmp").toString()).renameTo(new File(owner.localPath));
        }

        // Continues with the queue, where checkLocalFile now skips the finished head.
        owner.processQueue();
    }
}
