package com.sj4399.comm.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sj4399.comm.library.mcpe.McpePackageUtil;

/**
 * Entry of the shared library. The application calls init(this) first thing in onCreate; the
 * library's helpers (ContextUtils, AppEnv, AppLauncher) read the context from here.
 */
public final class CommLibrary {

    private static final CommLibrary INSTANCE = new CommLibrary();

    private Context context;

    private CommLibrary() {
    }

    public static CommLibrary getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, never an activity's, and records the game packages that are
     * installed (McpePackageUtil).
     */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        McpePackageUtil.init(INSTANCE.context);
    }

    /**
     * null until init has run.
     */
    public Context getContext() {
        return context;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return AppLauncher.getInstance().getPackageInfo(packageName, flags);
    }

    public Intent getLaunchIntent(String packageName) {
        return AppLauncher.getInstance().getLaunchIntent(packageName);
    }
}
