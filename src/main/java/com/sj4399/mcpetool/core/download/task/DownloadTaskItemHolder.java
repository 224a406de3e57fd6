/*
 * Binds one download task id to an IDownloadButton and an optional DisplayItem, and turns download
 * states and byte counts into button statuses and a 0 to 100 percent. The callbacks and syncers
 * call its methods, and subclasses override the display methods to change labels.
 */
package com.sj4399.mcpetool.core.download.task;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.widget.button.IDownloadButton;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DownloadTaskItemHolder {
    private static final String tag = Logger.makeTag("DownloadTaskItemHolder");
    public int downloadId;
    public IDownloadButton button;
    protected DisplayItem item;

    public DownloadTaskItemHolder(int downloadId, IDownloadButton button) {
        this.button = button;
        this.downloadId = downloadId;
    }

    public void setItem(DisplayItem item) {
        this.item = item;
    }

    public DisplayItem getItem() {
        return item;
    }


    public void showFinished() {
        button.setStatus(5);
    }

    public void updateProgressState(int status, long progress, long max) {

        // The percent changes only when both counts are positive; for example, 600 of 2400 bytes
        // sets 25, while an unknown total of 0 leaves the previous progress.
        if (progress > 0 && max > 0) {
            final float percent = progress / (float) max;
            Logger.debug(tag, "下载进度：" + (int) (percent * 100));
            button.setProgress((int) (percent * 100));
        }

        // Status -2 gives button status 4, while -1 and every other value give status 1.
        switch (status) {
            case -2:
                button.setStatus(4);
                break;
            case -1:
                button.setStatus(1);
                break;
            default:
                button.setStatus(1);
        }
    }

    public void updateDownloading(int status, long progress, long max) {
        // The percent is used only for status 3; e.g. 300 of 1200 bytes gives 25. With max 0 the
        // total is unknown and the percent stays 0.
        final float percent = max == 0 ? 0 : progress / (float) max;
        Logger.debug(tag, "下载中：" + (int) (percent * 100) + " ---" + button.toString());
        // Statuses 1 and 2 both map to button status 2, status 3 maps to status 3 with the
        // percent, and any other value maps to status 4.
        switch (status) {
            case 1:
                button.setStatus(2);
                break;
            case 2:
                button.setStatus(2);
                break;
            case 3:
                button.setStatus(3);
                button.setProgress((int) (percent * 100));
                break;
            default:
                button.setStatus(4);
                break;
        }
    }

    /**
     * Only the status changes here, and the button's progress is left as it was.
     */
    public void showWaiting(int progress) {
        button.setStatus(2);
    }
}
