package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

/** Stand-in for the OpenIM helper SysUtil (SDK not rebuilt): the app runs in one process, its main one. */
public final class SysUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
