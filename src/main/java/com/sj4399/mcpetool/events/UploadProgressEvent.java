package com.sj4399.mcpetool.events;

/**
 * Upload state on RxBus. status: 10 preparing, 11 finished, 20 upload started, 21 progress
 * (current of total bytes), 22 all bytes sent, 23 failed.
 */
public class UploadProgressEvent {
    public int status;
    public long current;
    public long total;

    public UploadProgressEvent(int status) {
        this.status = status;
    }

    public UploadProgressEvent(int status, long current, long total) {
        this.status = status;
        this.current = current;
        this.total = total;
    }
}
