package com.sj4399.comm.filedownloader;

import com.sj4399.comm.filedownloader.model.FileDownloadStatus;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * One download: a URL, the file it is saved to and the listener told of its progress. start()
 * hands it to FileDownloader; a task whose id is already running is refused with warn.
 */
public class BaseDownloadTask {

    private final String url;
    private String path;
    private FileDownloadListener listener;
    volatile byte status = FileDownloadStatus.INVALID_STATUS;
    volatile long soFarBytes;
    volatile long totalBytes = -1;
    volatile boolean pauseRequested;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the download in the background and returns its id.
     */
    public int start() {
        if (path == null) {
            path = FileDownloadUtils.getDefaultSaveFilePath(url);
        }
        FileDownloader.getImpl().start(this);
        return getDownloadId();
    }

    public int getDownloadId() {
        return FileDownloadUtils.generateId(url, path == null ? FileDownloadUtils.getDefaultSaveFilePath(url) : path);
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public FileDownloadListener getListener() {
        return listener;
    }

    public byte getStatus() {
        return status;
    }

    public long getLargeFileSoFarBytes() {
        return soFarBytes;
    }

    public long getLargeFileTotalBytes() {
        return totalBytes;
    }
}
