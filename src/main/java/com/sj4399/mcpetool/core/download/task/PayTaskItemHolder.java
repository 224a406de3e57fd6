/*
 * Holder variant for paid items that passes the unlocked string resource as the button label on
 * the finished and idle statuses, and keeps the base percent and status mapping otherwise.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.button.IDownloadButton;

public class PayTaskItemHolder extends DownloadTaskItemHolder {
    public PayTaskItemHolder(int downloadId, IDownloadButton button) {
        super(downloadId, button);
    }


    @Override
    public void showFinished() {
        button.setStatus(5, ResourceUtils.getString(R.string.unlocked));
    }

    @Override
    public void updateProgressState(int status, long progress, long max) {
        if (progress > 0 && max > 0) {
            final float percent = progress / (float) max;
            Logger.debug("DownloadPayTaskItemHold", "下载进度：" + (int) (percent * 100));
            button.setProgress((int) (percent * 100));
        }

        // As in the base class, -2 gives status 4 with no label, while -1 and any other value give
        // status 1 labelled unlocked.
        switch (status) {
            case -2:
                button.setStatus(4);
                break;
            case -1:
                button.setStatus(1, ResourceUtils.getString(R.string.unlocked));
                break;
            default:
                button.setStatus(1, ResourceUtils.getString(R.string.unlocked));
        }
    }
}
