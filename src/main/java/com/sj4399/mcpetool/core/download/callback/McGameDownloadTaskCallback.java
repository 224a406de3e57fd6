/*
 * Replaces the base finish handling for game downloads: it marks the matching holder finished and
 * posts a MessageEvent carrying the downloaded path, without the base refresh event or
 * onItemDownloaded.
 */
package com.sj4399.mcpetool.core.download.callback;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.events.MessageEvent;

public class McGameDownloadTaskCallback extends DownloadTaskCallback {
    @Override
    public void onFinish(int taskId, String path) {
        Logger.debug("McGameDownloadTaskCallback", "download path=" + path + "--" + System.nanoTime());
        DownloadTaskItemHolder holder = getHolder(taskId);
        // Without a holder for this id, no event is posted.
        if (holder != null) {
            holder.showFinished();
            RxBus.getInstance().post(new MessageEvent(path));
        }
    }

}
