/*
 * Defines the status codes and calls shared by the download buttons, which receive a status and a
 * progress value and report their current status.
 */
package com.sj4399.mcpetool.app.widget.button;

public interface IDownloadButton {
    int STATUS_NOT_START = 0x0001;
    int STATUS_WAITING = 0x0002;
    int STATUS_DOWNLOADING = 0x0003;
    int STATUS_PAUSED = 0x0004;
    int STATUS_FINISHED = 0x0005;
    int STATUS_USING = 0x0006;
    int STATUS_OPEN_JS = 0x0007;
    int STATUS_CLOSE_JS = 0x0008;
    int STATUS_USE_TEXTURE = 0x0009;
    int STATUS_USING_TEXTURE = 0x000a;//使用中
    /**
     * Stands apart from the sequential codes 1 to 10.
     */
    int STATUS_NOT_PAY = 10000;

    void setStatus(int status);
    int getStatus();
    void setStatus(int status, String cancelText);
    void setProgress(int progress);
}
