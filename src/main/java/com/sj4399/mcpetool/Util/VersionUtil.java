/*
 * Reads the version name of this app's own package through AppInstallChecker, using the
 * application context.
 */
package com.sj4399.mcpetool.Util;

import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.mcpetool.McpeApplication;

/**
 * This app's version name.
 */
public class VersionUtil {

    public static String getVersionName() {
        return AppInstallChecker.getVersionName(McpeApplication.getContext());
    }
}
