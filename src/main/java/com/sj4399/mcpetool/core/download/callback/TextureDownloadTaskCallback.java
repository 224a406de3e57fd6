/*
 * Finishes texture downloads by importing the file into the game on an RxJava io thread and
 * reporting the outcome on the main thread, while the entity's resolved path is saved on a pooled
 * thread. onFinish overrides the base version without calling it, so it posts
 * TextureDownloadFinishEvent instead of the base refresh, then calls onItemDownloaded itself and
 * posts a PathEvent. The import and the path save run on separate threads with no ordering between
 * them, so the path is stored whether or not the import succeeds.
 */
package com.sj4399.mcpetool.core.download.callback;

import android.util.Log;

import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ThreadPoolManager;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.events.TextureDownloadFinishEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextureDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    public void onFinish(int taskId, String path) {
        DownloadTaskItemHolder holder = getHolder(taskId);
        if (holder != null) {
            holder.showFinished();
            RxBus.getInstance().post(new TextureDownloadFinishEvent());
            // Without an item, nothing is imported and no PathEvent is posted.
            if (holder.getItem() != null) {
                onItemDownloaded(taskId, path, holder.getItem());
                // The PathEvent is posted right after subscribing, before the io-thread import has
                // finished.
                RxBus.getInstance().post(new PathEvent("12"));
            }
        }
    }

    @Override
    protected void onItemDownloaded(final int taskId, final String _path, DisplayItem item) {
        if (item instanceof TextureEntity) {
            final TextureEntity entity = (TextureEntity) item;
            if (FileDownloadUtils.getDefaultSaveFilePath(entity.getFile()).equals(_path)) {
                // The call body runs on the io scheduler once subscribed, and completion or error
                // is delivered on the main thread, where the toast is shown.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        try {
                            McpeResManagers.saveTexture(new File(_path), entity);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // A failed import signals the error first and then deletes the
                            // downloaded file.
                            subscriber.onError(e);
                            FileUtils.deleteFile(_path);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TextureDownloadTaskCall", "onCompleted: ");
                        // Both outcomes post DownloadRefreshEvent, so listeners refresh after
                        // success as well as failure.
                        RxBus.getInstance().post(new DownloadRefreshEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TextureDownloadTaskCall", "onError: " + e.getMessage());
                        ToastUtils.show(McpeApplication.getContext(), e.getMessage());
                        RxBus.getInstance().post(new DownloadRefreshEvent());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Never reached, since the source only completes or errors without
                        // emitting items.
                        Log.e("TextureDownloadTaskCall", "onNext: ");
                    }
                });
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("TextureDownloadTaskCall", "run: ");
                            entity.setPath(FileUtils.resolvePath(_path));
                            entity.save();
                        } catch (Exception ex) {
                            Logger.error("TextureDownloadTaskCall", ex.getMessage());
                        }
                    }
                });
            } else {
                // A mismatched path skips both the import and the path save.
                Logger.error("TextureDownloadTaskCall", "_path title=xxxx");
            }
        }
    }
}
