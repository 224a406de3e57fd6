/*
 * Scans the worlds on the device on a worker thread into a private list. It then swaps them into
 * the shared DownloadManager2.localWorlds on the main thread and redraws the download marks.
 */
package com.sj4399.mcpetool.Activity;

import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the worlds on the device off the main thread, then shows which maps are downloaded.
 */
class RefreshTask implements Runnable {
    private final MapActivity activity;

    RefreshTask(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The local list is filled first, so readers of localWorlds on the main thread never see
        // it half built; clear and addAll run together on that thread.
        final List<WorldListItem> worlds = new ArrayList<>();
        DensityUtil.loadWorlds(worlds);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadManager2.localWorlds.clear();
                DownloadManager2.localWorlds.addAll(worlds);
                activity.refreshDownloads();
            }
        });
    }
}
