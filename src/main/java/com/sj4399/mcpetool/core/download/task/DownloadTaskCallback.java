/*
 * Base listener that turns download manager events for a task id into button states on the
 * registered DownloadTaskItemHolder. Each event looks up the holder through getHolder and does
 * nothing when none matches. onFinish shows the finished state, posts a DownloadRefreshEvent and
 * then passes the holder's item to onItemDownloaded. onItemDownloaded is the hook that subclasses
 * override to import or record the downloaded file, and the base version does nothing.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DownloadTaskCallback extends DownloadListener2 {
    protected DownloadTaskItemHolder getHolder(int downloadId) {
        DownloadTaskItemHolder holder = DownloadTaskHolders.getHolder(downloadId);
        if (holder != null) {
            // A holder whose downloadId no longer equals the requested id is treated as absent, so
            // events for one id never change a holder now set to another.
            if (holder.downloadId != downloadId) {
                return null;
            }
            return holder;

        }

        return null;
    }

    @Override
    public void onStart(int downloadId, long soFarBytes, long totalBytes, int speed) {
        super.onStart(downloadId, soFarBytes, totalBytes, speed);
        Logger.debug("DownloadTaskCallback", "onStart-downloadId=" + downloadId);
        DownloadTaskItemHolder holder = getHolder(downloadId);
        if (holder == null) {
            Logger.debug("DownloadTaskCallback", "onStart-downloadId=task null");
            return;
        }
        // Start goes through updateDownloading with status 1, which gives the button the same
        // status 2 that showWaiting uses.
        holder.updateDownloading(1, soFarBytes, totalBytes);

    }

    @Override
    public void onWait(int downloadId) {
        super.onWait(downloadId);
        DownloadTaskItemHolder holder = getHolder(downloadId);
        if (holder != null) {
            holder.showWaiting(DownloadManager.getInstance().getSoFarBytes(downloadId));

            Logger.debug("DownloadTaskCallback", "onWait-downloadId=" + downloadId);
        }
    }

    @Override
    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int businessFlag) {
        super.onProgress(downloadId, soFarBytes, totalBytes, speed, businessFlag);
        DownloadTaskItemHolder holder = getHolder(downloadId);
        if (holder != null) {
            // Status 3 is the only updateDownloading case that also sets the percent on the
            // button.
            holder.updateDownloading(3, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onStop(int downloadId, long soFarBytes, long totalBytes, int businessFlag) {
        super.onStop(downloadId, soFarBytes, totalBytes, businessFlag);
        DownloadTaskItemHolder holder = getHolder(downloadId);
        if (holder != null) {
            // updateProgressState maps -2 to button status 4, and it updates the percent only when
            // both byte counts are positive.
            holder.updateProgressState(-2, soFarBytes, totalBytes);

        }
    }


    @Override
    public void onFinish(int taskId, String path) {
        super.onFinish(taskId, path);
        Logger.debug("DownloadTaskCallback", "download path=" + path + "--" + System.nanoTime());
        final DownloadTaskItemHolder holder = getHolder(taskId);
        if (holder != null) {
            holder.showFinished();
            RxBus.getInstance().post(new DownloadRefreshEvent());
            // onItemDownloaded runs only when a holder exists and carries an item, and it runs on
            // the same thread that delivered onFinish.
            if (holder.getItem() != null) {
                onItemDownloaded(taskId, path, holder.getItem());
            }
        }
    }

    protected void onItemDownloaded(int taskId, String _path, DisplayItem item) {

    }
}
