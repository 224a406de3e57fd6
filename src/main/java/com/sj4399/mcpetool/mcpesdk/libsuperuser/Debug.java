package com.sj4399.mcpetool.mcpesdk.libsuperuser;

import android.util.Log;

/**
 * Log output of the shell helpers.
 */
public class Debug {
    private static final String TAG = "libsuperuser";

    /**
     * Logs one line that a shell printed.
     */
    public static void logOutput(String message) {
        Log.d(TAG, message);
    }
}
