package com.sj4399.comm.library.utils;

import android.content.Context;

/**
 * Resource lookups through a given context.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ColorUtils.getColor(context, colorRes);
    }
}
