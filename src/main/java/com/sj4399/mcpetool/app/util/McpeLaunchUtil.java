/*
 * Detects installed game packages and starts the game, either directly or through LauncherActivity
 * when the floating-window preference is on. launchGame picks the route from the current package,
 * the float preference, version support and the API level. It then usually hands the actual start
 * to checkPaidWorlds. That method lists the user's paid worlds on an io thread and shows them on
 * the main thread before running the start action. The remaining helpers answer install and
 * version questions for callers such as ResourceUnlockHelper.
 */
package com.sj4399.mcpetool.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.WorldCache.WorldLoader;
import com.sj4399.comm.library.mcpe.model.auth.Token;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.dialog.McLockedWorldsDialog;
import com.sj4399.mcpetool.app.widget.dialog.McWaitingDialog;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui.LauncherActivity;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class McpeLaunchUtil extends AppInstallChecker {

    public static final Set<String> supportedVersions
            = McVersion.getSupportedVersionNames();

    /**
     * Version-name prefixes that isLegacyVersion treats as early releases; for example "0.11.2"
     * matches by prefix.
     */
    public static final String[] legacyVersions = new String[]{"0.10", "0.11"};


    public static boolean isMcpeAppInstalled() {
        return (isAppInstalled(McpeApplication.getContext(), "com.mojang.minecraftpe"));
    }

    /**
     * 获取包版本信息
     *
     * @return mcpe包信息
     */
    public static PackageInfo getMcpePackageInfo() {
        return AppInstallChecker.getInstalledMcpePackage();
    }

    /**
     * 获取所有包信息
     *
     * @return 所有包版本信息
     */
    public static List<PackageInfo> getAllPackageInfos() {
        return AppInstallChecker.getInstalledMcpePackages();
    }

    /**
     * 启动app
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void launchPackage(Activity context, String packageName) {
        // Nothing happens when the package is missing or AppLauncher returns no launch intent.
        if (isAppInstalled(context, packageName)) {
            Intent intent = AppLauncher.getInstance().getLaunchIntent(packageName);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 杀死所有存在后台进程
     *
     * @param context 上下文
     */
    public static void killBackgroundProcesses(Context context) {
        // Kills background processes for every package returned by getInstalledMcpePackages.
        // ActivityManager requires the KILL_BACKGROUND_PROCESSES permission for this.
        List<PackageInfo> packageInfos = getAllPackageInfos();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (PackageInfo p : packageInfos) {
            activityManager.killBackgroundProcesses(p.packageName);
        }
    }

    /**
     * 获取设备，系统信息
     *
     * @return 设备_型号/系统版本/
     */
    public static String getDeviceInfo() {
        // Produces a string shaped like "maker_brand_model/release/", with a trailing slash.
        String device = Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL;
        return device + "/" + Build.VERSION.RELEASE + "/";
    }

    public static void launchGame(Activity context) {
        launchGame(context, false);
    }

    /**
     * 判断手机版本，悬浮窗状态，启动mcpe游戏
     */
    public static void checkAndLaunchGame(Activity context) {
        // API level 24 and above is refused outright with a toast. Below it, a disabled float
        // preference only shows a reminder and the game is not started.
        if (Build.VERSION.SDK_INT >= 24) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.unsupport_current_edition), true);
            return;
        }
        if (!isFloatEnabled(context)) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.remind_open_float), true);
        } else {
            launchGame(context);
        }
    }

    /**
     * 悬浮窗当前开关状态
     *
     * @param context
     */
    public static boolean isFloatEnabled(Activity context) {
        // Reads the boolean stored under pre_float_enable, defaulting to false when it was never
        // set.
        return (boolean) PreferenceUtils.get(context,
                "pre_float_enable", false);
    }

    /**
     * 启动mcpe
     *
     * @param context
     */
    public static void launchGame(final Activity context, boolean ignoreWarning) {
        // Looks up the package chosen by McpePackageUtil. A NameNotFoundException is logged and
        // leaves packageInfo null, which leads to the download prompt.
        AppEventTracker.trackOpenMcGame(context);
        final String packageName = McpePackageUtil.getCurrentPackage();
        PackageInfo packageInfo = null;
        try {
            packageInfo = AppLauncher.getInstance().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (packageInfo == null) {
            // package is not installed, show download dialog
            showDownloadGameDialog(context);
        } else if (!McpePackageUtil.isMinecraftPackage(packageName)) {
            // not mcpe packages, just start it
            launchPackage(context, packageName);
            // Non-Minecraft packages skip the version checks, the float launcher and the
            // paid-world query.
            AppEventTracker.trackHomeCnMcpeLaunch(context, packageName);
        } else {
            AppEventTracker.trackGameVersionClick(context, packageInfo.versionName);

            McpeResManagers.getSkinManager().onGameLaunching();

            // show warnings if needed
            final Runnable r = () -> launchPackage(context, packageName);
            boolean showWarnings = false;
            // The do-while(false) is a breakable block: break skips to the direct-launch fallback
            // below, while the float route returns from inside it. It breaks early when floating
            // is off or the version is unsupported, so in those cases the package starts directly
            // after the paid-world check.
            do {
                if (!isFloatEnabled(context) || !isVersionSupported()) {
                    break;
                }

                // API LEVEL >= 24 only supports versions accepted by McVersion.isLegacyVersion
                showWarnings = !McVersion.isLegacyVersion(packageInfo.versionCode)
                        && Build.VERSION.SDK_INT >= 24;
                // When the API level is 24 or higher and the version code is not legacy, only the
                // toast is shown. showWarnings stays true, so the fallback below is skipped and
                // nothing starts.
                if (showWarnings) {
                    ToastUtils.show(context, ResourceUtils.getString(R.string.unsupport_current_edition));
                    break;
                }

                // Float route: starts LauncherActivity for result with request code 0. When an
                // installed package is found, it passes that package name with any "package:"
                // prefix removed.
                Runnable floatRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AppEventTracker.trackFloatOpen(context);
                        Bundle bundle = new Bundle();
                        PackageInfo currentInfo = getMcpePackageInfo();
                        if (currentInfo != null) {
                            bundle.putString("package_name",
                                    currentInfo.packageName.replace("package:", ""));
                            Logger.debug("package_name", currentInfo.packageName);
                        }
                        Intent intent = new Intent(context, LauncherActivity.class);
                        intent.putExtras(bundle);
                        context.startActivityForResult(intent, 0);
                    }
                };
                // With ignoreWarning set, the float launcher starts at once, without the
                // paid-world query.
                if (ignoreWarning) {
                    floatRunnable.run();
                } else {
                    checkPaidWorlds(context, floatRunnable);
                }
                return;
            } while (false);
            if (!showWarnings) {
                checkPaidWorlds(context, r);
            }
        }
    }

    /**
     * Runs the paid-world query behind a waiting dialog. On success the locked-worlds dialog is
     * shown, and action runs only when its OK button is pressed. On error the base subscriber
     * handles it and action runs straight away, so a failed query does not stop the launch.
     */
    private static void checkPaidWorlds(final Activity context, Runnable action) {
        queryPaidWorlds().subscribe(new McWaitingDialog.DialogSubscriber<List<Token>>(context) {
            @Override
            protected void onDialogShown(McWaitingDialog d) {
                d.setMessage(R.string.home_query_paid_worlds);
            }

            @Override
            public void onNext(List<Token> paidWorlds) {
                showLockedWorlds(paidWorlds);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                action.run();
            }

            public void showLockedWorlds(List<Token> paidWorlds) {
                // Passes the list to the base subscriber before building the dialog.
                super.onNext(paidWorlds);
                new McLockedWorldsDialog(context)
                        .setPayedWorlds(paidWorlds)
                        .setOnOkClickListener((dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            action.run();
                        }).show();
            }
        });
    }

    /**
     * Emits one list and then completes; a logged-out user passes a null user id to listWorlds.
     * The work runs on the io scheduler and results arrive on the main thread, where the dialogs
     * are created.
     */
    private static Observable<List<Token>> queryPaidWorlds() {
        return Observable.create(new Observable.OnSubscribe<List<Token>>() {
            @Override
            public void call(Subscriber<? super List<Token>> subscriber) {
                loadPaidWorlds(subscriber);
            }

            public void loadPaidWorlds(Subscriber<? super List<Token>> subscriber) {
                UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
                subscriber.onNext(WorldLoader
                        .listWorlds(userInfo == null ? null : userInfo.getUserId()));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 显示下载mcpe
     *
     * @param context
     */
    public static void showDownloadGameDialog(Activity context) {
        ToastUtils.show(context, ResourceUtils.getString(R.string.dlg_download_game_message), true);
    }

    /**
     * 检测手机是否安装mcpe
     */
    public static boolean hasGamePackage() {
        // True when getInstalledMcpePackage returns a package.
        return getMcpePackageInfo() != null;
    }

    /**
     * 检测mcpe包是否支持
     *
     * @return 支持true否者false
     */
    public static boolean isVersionSupported() {
        // Only a Minecraft package whose versionName starts with one of McVersion's supported
        // names counts. A package that is not found is logged and reported as false.
        String packageName = McpePackageUtil.getCurrentPackage();
        if (!McpePackageUtil.isMinecraftPackage(packageName)) {
            return false;
        }

        try {
            PackageInfo packageInfo = AppLauncher.getInstance().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                for (String str : McVersion.getSupportedVersionNames()) {
                    if (packageInfo.versionName.startsWith(str)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        return false;
    }

    /**
     * 是否为早期版本
     *
     * @return true 是 false 非
     */
    public static boolean isLegacyVersion() {
        // True if any installed game package has a legacyVersions prefix, not only the current
        // package.
        for (PackageInfo pi : getAllPackageInfos()) {
            for (String name : legacyVersions) {
                if (pi.versionName.startsWith(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测app是安装
     *
     * @param context     当前上下文
     * @param packageName 包信息
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;

        // Scans every installed package. A null packageName never matches, so the result is false.
        List<PackageInfo> packageInfoList = AppLauncher.getInstance().getInstalledPackages(0);

        for (PackageInfo p : packageInfoList) {
            if (packageName != null && packageName.equals(p.packageName)) {
                isInstalled = true;
            }

        }
        return isInstalled;
    }

}
