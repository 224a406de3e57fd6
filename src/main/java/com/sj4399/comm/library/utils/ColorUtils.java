/*
 * Resolves a colour resource id to its ARGB int for a context.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Colour resources on every API level.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        // ContextCompat picks the framework call suited to the device.
        return ContextCompat.getColor(context, colorRes);
    }
}
