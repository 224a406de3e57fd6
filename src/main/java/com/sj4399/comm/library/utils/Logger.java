package com.sj4399.comm.library.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The many names are the forms the callers use; each maps to
 * one log level: debug for d/debug/log/print/logMessage/logText, info for i/info, warn for warn
 * and error for e/error/logError/logWithThrowable.
 */
public final class Logger {

    /** Set false to silence every level below error. */
    public static boolean DEBUG = true;

    private Logger() {
    }

    public static String makeTag(String name) {
        return name;
    }

    public static String makeLogTag(String name) {
        return makeTag(name);
    }

    public static String getTag(String name) {
        return makeTag(name);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    /** The class's simple name is the tag. */
    public static void log(Class<?> source, String msg) {
        d(source.getSimpleName(), msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        d(tag, msg);
    }

    public static void logText(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
