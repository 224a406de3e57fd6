/*
 * Registers a listener for a holder's task id, then sets the holder's button from the download
 * manager's current state, so a button bound after a download has started, finished or stopped
 * shows that state at once. The checks go in order: manager not ready or task not added,
 * completed, downloading, waiting, and otherwise stopped with the saved byte counts.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;

public class DownloadTaskHolderSyncer {

    public static void syncHolderState(final DownloadTaskItemHolder holder, DownloadListener2 taskCallback) {
        final int taskId = holder.downloadId;
        // The listener is added before the state is read, so later events keep updating the
        // holder.
        DownloadManager.getInstance().addListener(taskId, taskCallback);
        if (DownloadManager.getInstance().isReady()) {
            if (!DownloadManager.getInstance().isAdded(taskId)) {
                holder.updateProgressState(1, 0, 0);
            } else {
                if (DownloadManager.getInstance().isCompleted(taskId)) {
                    holder.showFinished();
                } else {
                    if (DownloadManager.getInstance().isDownloading(taskId)) {
                        holder.updateDownloading(3, DownloadManager.getInstance().getSoFarBytes(taskId), DownloadManager.getInstance().getTotalBytes(taskId));
                    } else {
                        if (DownloadManager.getInstance().isWaiting(taskId)) {
                            holder.showWaiting(DownloadManager.getInstance().getSoFarBytes(taskId));
                        } else {
                            holder.updateProgressState(-2, DownloadManager.getInstance().getSoFarBytes(taskId), DownloadManager.getInstance().getTotalBytes(taskId));
                        }
                    }

                }
            }
        } else {
            holder.updateProgressState(1, 0, 0);
        }
    }
}
