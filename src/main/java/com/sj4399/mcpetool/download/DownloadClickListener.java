/*
 * One listener serves one button. Repeat taps are blocked by its own downloaded flag and by
 * DownloadManager2.downloadingTasks, which is keyed by URL and shared, so a download of the same
 * URL from another button blocks this one too. Every listener adds its task to one FileDownloader,
 * built lazily. A task's entry is removed as soon as it succeeds or fails.
 */
package com.sj4399.mcpetool.download;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.Setting;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.model.BaseModel;

/**
 * A detail page's download button: downloads the map or script to its download path (a map is
 * then unpacked into the game's worlds folder); a second tap while it runs or after it is done
 * only tells so.
 */
public class DownloadClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and created on the first click, not when the class loads.
     */
    private static FileDownloader fileDownloader;

    private final Context context;
    private final Button button;
    private final String url;
    private final BaseModel item;
    /**
     * Set to true only after the file is saved and, for a map, imported.
     */
    private boolean downloaded;

    public DownloadClickListener(Context context, Button button, String url, BaseModel item, boolean downloaded) {
        this.context = context;
        this.button = button;
        this.url = url;
        this.item = item;
        this.downloaded = downloaded;
        if (downloaded) {
            button.setText(R.string.downloaded);
        }
    }

    /**
     * The method is synchronized, so two first clicks on different threads still build only one
     * downloader.
     */
    private static synchronized FileDownloader getFileDownloader() {
        if (fileDownloader == null) {
            fileDownloader = new FileDownloader(ImageHelper.getRequestQueue(), 2);
        }
        return fileDownloader;
    }

    @Override
    public void onClick(View v) {
        if (downloaded) {
            ToastUtil.show(R.string.downloaded);
            return;
        }
        // The URL key also matches downloads started from other buttons.
        if (DownloadManager2.downloadingTasks.containsKey(url)) {
            ToastUtil.show(R.string.downloading);
            return;
        }
        button.setText(R.string.downloading);
        DownloadManager2.downloadingTasks.put(url, getFileDownloader().add(item.getDownloadPath(), url, new Listener<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The entry is removed before the import, so a failed import still lets the user
                // tap again.
                DownloadManager2.downloadingTasks.remove(url);
                try {
                    if (item instanceof MapItem) {
                        DensityUtil.importMap(item.getDownloadPath(), Setting.MCPEDir);
                    }
                    downloaded = true;
                    button.setText(R.string.downloaded);
                } catch (Exception e) {
                    // An import failure goes through the same path as a failed download, so the
                    // button returns to its download text.
                    onError(new NetroidError(e));
                }
            }

            @Override
            public void onError(NetroidError error) {
                DownloadManager2.downloadingTasks.remove(url);
                button.setText(R.string.download);
                ToastUtil.show(R.string.error_network);
            }
        }));
    }
}
