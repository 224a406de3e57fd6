package com.sj4399.comm.filedownloader;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * Callbacks of one download task, on the main thread except blockComplete, which runs on the
 * download thread just before completed. soFarBytes and totalBytes are capped to int; the task's
 * getLargeFile* getters give the long values. totalBytes is -1 while unknown.
 */
public abstract class FileDownloadListener {

    /** Queued, not yet connected. */
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The server answered; isContinue tells a resumed download. */
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The file is complete at its path; runs on the download thread. */
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    /** The same task (same id) is already running, so this start was ignored. */
    protected abstract void warn(BaseDownloadTask task);
}
