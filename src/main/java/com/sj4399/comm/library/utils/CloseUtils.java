package com.sj4399.comm.library.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes without throwing; null is ignored.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is done with either way
            }
        }
    }
}
