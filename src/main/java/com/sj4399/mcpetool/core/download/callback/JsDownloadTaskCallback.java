/*
 * Handles the end of a script download: when the finished item is a JsNormalEntity and the
 * reported path equals the default save path for its file, it stores the resolved path on the
 * entity and saves it on a pooled thread, logging any failure instead of letting it escape.
 */
package com.sj4399.mcpetool.core.download.callback;

import android.util.Log;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.comm.library.utils.ThreadPoolManager;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    protected void onItemDownloaded(int taskId, final String _path, DisplayItem item) {
        if (item instanceof JsNormalEntity) {
            final JsNormalEntity entity = (JsNormalEntity) item;
            if (FileDownloadUtils.getDefaultSaveFilePath(entity.getFile()).equals(_path)) {
                // The save runs off the calling thread, and a path that differs from the item's
                // default save path leaves the entity untouched.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            entity.setPath(FileUtils.resolvePath(_path));
                            entity.save();
                        } catch (Exception ex) {
                            Log.e("JsDownloadTaskCallback", "Failed to record downloaded path: " + _path, ex);
                        }
                    }
                });
            }
        }
    }
}
