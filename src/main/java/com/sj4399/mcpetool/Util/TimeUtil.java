package com.sj4399.mcpetool.Util;

/**
 * The request time the old servers take with a signed request: seconds since the epoch.
 */
public class TimeUtil {

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
