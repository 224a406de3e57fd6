package com.sj4399.comm.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.mcpe.McpePackageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed-package queries: this app's own version, other apps' presence and versions, and the
 * game packages. Subclassed by the app's launch helper for the static members.
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when versionCode is above the installed one, or the package is not installed.
     */
    public static boolean hasNewerVersion(String packageName, int versionCode) {
        try {
            return AppLauncher.getInstance().getPackageInfo(packageName, 0).versionCode < versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    private static PackageInfo ownPackage(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always installed
            throw new IllegalStateException(e);
        }
    }

    /** This app's version code. */
    public static int getVersionCode(Context context) {
        return ownPackage(context).versionCode;
    }

    /** This app's version name. */
    public static String getVersionName(Context context) {
        return ownPackage(context).versionName;
    }

    /**
     * Opens the system installer on the apk file.
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system uninstaller on the package.
     */
    public static void uninstallPackage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /**
     * The selected game package, or null when none is installed.
     */
    public static PackageInfo getInstalledMcpePackage() {
        return McpePackageUtil.getCurrentPackageInfo();
    }

    /**
     * Every installed package that the library supports as the game.
     */
    public static List<PackageInfo> getInstalledMcpePackages() {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : AppLauncher.getInstance().getInstalledPackages(0)) {
            if (McpePackageUtil.isSupportedPackage(info.packageName)) {
                result.add(info);
            }
        }
        return result;
    }
}
