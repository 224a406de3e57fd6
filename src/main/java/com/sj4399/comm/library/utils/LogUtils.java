package com.sj4399.comm.library.utils;

/**
 * Short alias of Logger used by a few callers.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
