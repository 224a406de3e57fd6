package com.sj4399.comm.library.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one method per log level: debug, info, warn and error,
 * plus log(Class, String), which logs at debug level with the class's simple name as the tag.
 */
public final class Logger {

    /** Set false to silence every level below error. */
    public static boolean DEBUG = true;

    private Logger() {
    }

    public static String makeTag(String name) {
        return name;
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    /** The class's simple name is the tag. */
    public static void log(Class<?> source, String msg) {
        debug(source.getSimpleName(), msg);
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
