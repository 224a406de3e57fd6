package com.sj4399.comm.filedownloader.services;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * Customisation points of the downloader.
 */
public final class FileDownloadHelper {

    private FileDownloadHelper() {
    }

    /**
     * Makes the OkHttpClient that every download goes through (for example with interceptors).
     */
    public interface OkHttpClientCustomMaker {
        OkHttpClient customMake();
    }
}
