package com.sj4399.mcpetool.Util;

/**
 * The request time the old servers take with a signed request: seconds since the epoch.
 */
public class TimeUtil {

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getTime() {
        return getTimestamp();
    }

    public static String getCurrentTime() {
        return getTimestamp();
    }

    public static String now() {
        return getTimestamp();
    }
}
