package com.sj4399.comm.filedownloader.util;

import android.content.Context;

import com.sj4399.comm.filedownloader.FileDownloader;
import com.sj4399.comm.library.utils.HashUtils;

import java.io.File;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * Ids and default paths of downloads.
 */
public final class FileDownloadUtils {

    private FileDownloadUtils() {
    }

    /**
     * Where downloads go by default: the app's external cache directory, or its internal one when
     * there is no external storage.
     */
    public static String getDefaultSaveRootPath() {
        Context context = FileDownloader.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The default file for a URL: its MD5 under the default root. */
    public static String getDefaultSaveFilePath(String url) {
        return new File(getDefaultSaveRootPath(), HashUtils.md5(url)).getAbsolutePath();
    }

    /** The same URL saved to the same path always gets the same id. */
    public static int generateId(String url, String path) {
        return HashUtils.md5(url + "p" + path).hashCode();
    }

    /** The partial file a download writes until it completes. */
    public static String getTempPath(String path) {
        return path + ".temp";
    }
}
