package cn.m4399.support;

import android.util.Log;

import com.android.volley.VolleyLog;

import java.util.Locale;

/**
 * Logger.
 *
 * @usage: <code>
 * // Prints log only when debug mode
 * ULog.d("%s", msg);
 * // Force prints log, even in release mode.
 * ULog.e("%s", msg);
 * // Force prints exception info, even in release mode.
 * ULog.e(Throwable tr, "%s", msg);
 * </code>
 * <p>
 * Just assure the input param is valid, don't need to verify it with 'debuggable'.
 */
public class ULog extends VolleyLog {

    private static final String TAG = "Giab";

    private static final boolean VERBOSE = true;

    /**
     * The level is only ever DEBUG or INFO; debuggable() is true only at DEBUG.
     */
    private static int LogLevel = Log.DEBUG;

    public static boolean debuggable() {
        return (Log.DEBUG == LogLevel);
    }

    /**
     * Because the level never drops below DEBUG, this guard always passes, so debug output can be
     * switched on and off repeatedly.
     */
    public static void setDebuggable(boolean boo) {
        if (Log.DEBUG <= LogLevel) {
            LogLevel = (boo ? Log.DEBUG : Log.INFO);
        }
    }

    /**
     * Prints always, at error level.
     *
     * @param msg log info
     */
    public static void v(Object msg) {
        Log.e(TAG, null == msg ? "null" : msg.toString());
    }

    /**
     * Prints always, at error level.
     *
     * @param fmt log with format
     */
    public static void v(String fmt, Object... x) {
        Log.e(TAG, buildMessage(fmt, x));
    }

    /**
     * Prints only in debug mode.
     *
     * @param msg log info
     */
    public static void d(Object msg) {
        // Debug output is written at info priority and is suppressed once the level is INFO.
        if (Log.DEBUG >= LogLevel) {
            // The message is passed as an argument to "%s" so any "%" in it is not read as a
            // format specifier.
            Log.i(TAG, buildMessage("%s", null == msg ? "null" : msg.toString()));
        }
    }

    /**
     * Prints only in debug mode.
     *
     * @param fmt log format
     */
    public static void d(String fmt, Object... x) {
        if (Log.DEBUG >= LogLevel) {
            Log.i(TAG, buildMessage(fmt, x));
        }
    }

    /**
     * Prints always.
     *
     * @param msg info.
     */
    public static void i(Object msg) {
        Log.i(TAG, null == msg ? "null" : msg.toString());
    }

    /**
     * Prints always.
     *
     * @param fmt log format
     */
    public static void i(String fmt, Object... x) {
        Log.i(TAG, buildMessage(fmt, x));
    }

    /**
     * Prints always.
     *
     * @param fmt log format
     */
    public static void e(String fmt, Object... x) {
        Log.e(TAG, buildMessage(fmt, x));
    }

    /**
     * Prints always.
     *
     * @param fmt log format
     * @param tx  exception.
     */
    public static void e(Throwable tx, String fmt, Object... x) {
        Log.e(TAG, buildMessage(fmt, x), tx);
    }

    /**
     * Prints warning.
     *
     * @param fmt log format
     */
    public static void wtf(String fmt, Object... x) {
        Log.w(TAG, buildMessage(fmt, x));
    }

    /**
     * Prints warning.
     *
     * @param fmt log format
     * @param tx  exception.
     */
    public static void wtf(Throwable tx, String fmt, Object... x) {
        Log.w(TAG, buildMessage(fmt, x), tx);
    }

    /**
     * Varargs with no arguments still arrive as an empty array, so fmt is always formatted and a
     * literal percent sign must be written "%%".
     */
    private static String buildMessage(String fmt, Object... args) {
        if (null != args) {
            fmt = String.format(Locale.US, fmt, args);
        }

        // Print current thread and method.
        StackTraceElement[] bt = new Throwable().fillInStackTrace().getStackTrace();
        String method = "<unknown>";
        // Index 0 is buildMessage and index 1 the public ULog method, so index 2 is the caller.
        for (int i = 2; i < bt.length; i++) {
            if (VolleyLog.class.equals(bt[i].getClass()))
                continue;
            String className = bt[i].getClassName();
            // Package and outer class are stripped, so "a.b.Outer$Inner" with method run gives
            // "Inner.run".
            String clzName = className.substring(className.lastIndexOf('.') + 1);
            clzName = clzName.substring(clzName.lastIndexOf('$') + 1);
            method = clzName + "." + bt[i].getMethodName();
            break;
        }
        // The result looks like "[12] Inner.run: message", where 12 is the calling thread's ID.
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), method, fmt);
    }
}
