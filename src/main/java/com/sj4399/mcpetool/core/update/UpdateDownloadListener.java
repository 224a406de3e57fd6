/*
 * Download listener that only logs start, progress, stop and wait events and ignores completion.
 * None of its callbacks updates the public done flag.
 */
package com.sj4399.mcpetool.core.update;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.core.download.DownloadListener2;

public class UpdateDownloadListener extends DownloadListener2 {
    public boolean done = false;

    @Override
    public void onStart(int taskId, long fileSize, long downloadedSize, int percent) {
        Logger.debug("UpdateDownloadListener", "start");
    }

    @Override
    public void onProgress(int taskId, long downloadedSize, long fileSize, long speed, int percent) {
        Logger.debug("UpdateDownloadListener", "progress  download size:" + downloadedSize);
    }

    @Override
    public void onStop(int taskId, long fileSize, long downloadedSize, int percent) {
        Logger.debug("UpdateDownloadListener", "stop");
    }

    @Override
    public void onWait(int taskId) {
        Logger.debug("UpdateDownloadListener", "wait");
    }

    /**
     * Completion needs no handling here; the finished file is later found through
     * DownloadManager's task path in UpdateManager.installApk.
     */
    @Override
    public void onFinish(int taskId, String filePath) {

    }
}
