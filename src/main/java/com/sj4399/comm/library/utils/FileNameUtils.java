package com.sj4399.comm.library.utils;

/**
 * Names taken from URLs and paths.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * The last path segment without query or fragment: "http://h/a/b.png?x=1" gives "b.png".
     * Null or a URL ending in "/" gives "".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
