package com.sj4399.comm.filedownloader.model;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * States of a download task. Negative values are final states (the task is no longer running).
 */
public final class FileDownloadStatus {
    public static final byte pending = 1;
    public static final byte started = 6;
    public static final byte connected = 2;
    public static final byte progress = 3;
    public static final byte blockComplete = 4;
    public static final byte retry = 5;
    public static final byte error = -1;
    public static final byte paused = -2;
    public static final byte completed = -3;
    public static final byte warn = -4;
    public static final byte INVALID_STATUS = 0;

    private FileDownloadStatus() {
    }

    public static boolean isOver(int status) {
        return status < 0;
    }
}
