/*
 * Does for a PayTaskItemHolder what DownloadTaskHolderSyncer does for a plain holder: it registers
 * the listener for its task id, then sets the button from the manager's current state. Because the
 * holder's overrides are used, a not-ready or not-added task shows status 1 with the unlocked
 * label, and a completed one shows status 5 with it. The checks go in order: not ready or not
 * added, completed, downloading, waiting, and otherwise stopped with the saved byte counts.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;

public class PayTaskHolderSyncer {


    public static void syncPayHolderState(final PayTaskItemHolder holder, DownloadListener2 taskCallback) {
        final int taskId = holder.downloadId;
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
