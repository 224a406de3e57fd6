package com.sj4399.comm.filedownloader;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * Told when the download engine becomes usable (after FileDownloader.bindService) and when it
 * stops being usable.
 */
public abstract class FileDownloadConnectListener {

    public abstract void connected();

    public abstract void disconnected();
}
