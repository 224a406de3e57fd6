/*
 * Imports a downloaded skin into the game and records its path. The file passed to saveSkin is the
 * default save path of the entity's icon URL, not the reported path, and the import is attempted
 * for every SkinEntity even when the two differ. A NeGameException message is shown as a toast,
 * while other failures only print a stack trace. The entity path is saved on a pooled thread only
 * when the icon's save path equals the reported path.
 */
package com.sj4399.mcpetool.core.download.callback;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.utils.ThreadPoolManager;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

public class SkinDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    protected void onItemDownloaded(int taskId, final String path, DisplayItem item) {
        if (item instanceof SkinEntity) {
            final SkinEntity entity = (SkinEntity) item;
            // The skin file is the icon download, so the icon's default save path is the one
            // compared with the finished path.
            final String _path = FileDownloadUtils.getDefaultSaveFilePath(entity.getIcon());
            try {
                McpeResManagers.saveSkin(_path, entity.getTitle());
            } catch (NeGameException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                ToastUtils.show(McpeApplication.getContext(), e.getMessage(), true);
            } catch (Exception ex) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            }
            if (_path.equals(path)) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            entity.setPath(FileUtils.resolvePath(path));
                            entity.save();
                        } catch (Exception ex) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                        }
                    }
                });
            }
        }
    }
}
