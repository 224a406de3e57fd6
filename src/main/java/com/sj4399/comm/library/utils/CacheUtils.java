package com.sj4399.comm.library.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directories: their size and clearing.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Empties the internal cache directory and, when present, the external one.
     */
    public static void clearCache(Context context) {
        FileNameUtil.clearDirectory(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileNameUtil.clearDirectory(external);
        }
    }

    /**
     * The total size of the files under dir, formatted as FileNameUtil.formatSize does.
     */
    public static String getFolderSize(File dir) {
        return FileNameUtil.formatSize(sizeOf(dir));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
