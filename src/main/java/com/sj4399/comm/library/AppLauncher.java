package com.sj4399.comm.library;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Looks up installed packages and their launch intents through the package manager of the
 * context given to CommLibrary.init. Lookups of a package that is not installed throw
 * NameNotFoundException, as the package manager does.
 */
public final class AppLauncher {

    private static final AppLauncher INSTANCE = new AppLauncher();

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    private PackageManager packageManager() {
        return CommLibrary.getInstance().getContext().getPackageManager();
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (packageName == null) {
            throw new PackageManager.NameNotFoundException();
        }
        return packageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager().getApplicationInfo(packageName, flags);
    }

    public List<PackageInfo> getInstalledPackages(int flags) {
        return packageManager().getInstalledPackages(flags);
    }

    /**
     * The package's launcher activity intent, started as a new task; null when the package is
     * missing or has no launcher activity.
     */
    public Intent getLaunchIntent(String packageName) {
        Intent intent = packageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
