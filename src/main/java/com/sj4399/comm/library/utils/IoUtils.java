/*
 * Forwards closeQuietly to CloseUtils.closeQuietly unchanged, adding no checks of its own.
 */
package com.sj4399.comm.library.utils;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        CloseUtils.closeQuietly(closeable);
    }
}
