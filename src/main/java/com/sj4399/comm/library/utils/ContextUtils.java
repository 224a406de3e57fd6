/*
 * A static route to the library singleton's context, the same one AppEnv.getContext returns.
 */
package com.sj4399.comm.library.utils;

import android.content.Context;

import com.sj4399.comm.library.CommLibrary;

/**
 * The application context handed to CommLibrary.init.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static Context getContext() {
        return CommLibrary.getInstance().getContext();
    }
}
