/*
 * Finishes a map download by importing the file into the game through MapImporter and then saving
 * the entity's resolved path on a pooled thread. The import runs on the calling thread, so the
 * path is stored only when importMap returns without throwing. A failed import deletes the
 * downloaded file unless the NeGameException code is 4, which returns and keeps it. After the base
 * finish handling, a PathEvent is posted.
 */
package com.sj4399.mcpetool.core.download.callback;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.utils.ThreadPoolManager;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.events.PathEvent;

public class MapDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    public void onFinish(int taskId, String path) {
        // The base call runs onItemDownloaded when a holder with an item exists, so the import is
        // done before the PathEvent below is posted.
        super.onFinish(taskId, path);
        RxBus.getInstance().post(new PathEvent("1"));
    }

    @Override
    protected void onItemDownloaded(final int taskId, final String _path, DisplayItem item) {
        if (item instanceof MapEntity) {
            final MapEntity entity = (MapEntity) item;
            if (FileDownloadUtils.getDefaultSaveFilePath(entity.getFile()).equals(_path)) {
                try {
                    MapImporter.importMap(taskId, _path, entity);
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                entity.setPath(FileUtils.resolvePath(_path));

                                entity.save();
                            } catch (Exception ex) {
                                Logger.error("MapDownloadTaskCallback", "save map entity path error: " + ex);
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                            }
                        }
                    });
                } catch (Exception ex) {
                    if (ex instanceof NeGameException) {
                        NeGameException negameException = ((NeGameException) ex);
                        // Code 1 shows a toast asking China edition users to log in to the game
                        // and retry, then still falls through to delete the file.
                        if (negameException.getErrorCode() == 1) {
                            ToastUtils.show(McpeApplication.getContext(), "中国版用户请登陆游戏后再次尝试下载");
                        } else if (negameException.getErrorCode() == 4) {
                            // Code 4 returns here, so the downloaded file is kept and no stack
                            // trace is printed.
                            return;
                        }
                    }
                    FileUtils.deleteFile(_path);
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                }
            } else {
                // Reached when the reported path is not the entity's default save path; nothing is
                // imported or saved.
                Logger.error("MapDownloadTaskCallback", "_path title=xxxx");
            }
        }
    }
}
