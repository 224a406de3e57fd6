/*
 * On finish, marks the task's holder as finished and posts a ResourceDownloadFinishEvent; the base
 * onFinish is not called, so no DownloadRefreshEvent is posted and onItemDownloaded never runs.
 */
package com.sj4399.mcpetool.core.download.callback;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.events.ResourceDownloadFinishEvent;

public class ResourceDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    public void onFinish(int taskId, String path) {
        DownloadTaskItemHolder holder = getHolder(taskId);
        if (holder != null) {
            holder.showFinished();
            RxBus.getInstance().post(new ResourceDownloadFinishEvent());
        }
    }
}
