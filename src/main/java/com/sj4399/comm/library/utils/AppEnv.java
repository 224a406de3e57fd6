package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.sj4399.comm.library.CommLibrary;
import com.sj4399.comm.library.mcpe.McpePackageUtil;

/**
 * The environment the library runs in: the application context and the selected game version.
 */
public final class AppEnv {

    private AppEnv() {
    }

    /**
     * null until CommLibrary.init has run.
     */
    public static Context getContext() {
        return CommLibrary.getInstance().getContext();
    }

    /**
     * The version code of the selected game package, or 0 when none is selected.
     */
    public static int getMcVersionCode() {
        PackageInfo info = McpePackageUtil.getCurrentPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
