package com.sj4399.mcpetool;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.sj4399.comm.library.CommLibrary;
import com.sj4399.comm.library.base.AppManager;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.AnalyticsManager;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;
import com.sj4399.mcpetool.extsdk.recharge.RechargeHelper;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application: holds the app context, the server clock and the leak watcher, and runs the
 * initialisers that must come first (IM, analytics, recharge and its user, database, sign-in,
 * downloads).
 */
public class McpeApplication extends Application {

    /** Server time in millis, taken from the Date header of the last API response (0 = unknown). */
    public static long sCurrentServerMillis;

    private static McpeApplication sInstance;
    private static Context sContext;

    private RefWatcher refWatcher;

    public static Context getContext() {
        return sContext;
    }

    public static McpeApplication getInstance() {
        return sInstance;
    }

    /**
     * The leak watcher, or null when the running application is not this one.
     */
    public static RefWatcher getRefWatcher(Context context) {
        Context application = context.getApplicationContext();
        return application instanceof McpeApplication ? ((McpeApplication) application).refWatcher : null;
    }

    /** Finishes every open activity and ends the process. */
    public static void exitApp() {
        AppManager.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = getApplicationContext();
        // The library keeps its Context from here; AppLauncher and the game paths read it.
        CommLibrary.init(this);
        // 必须最先执行
        OpenImHelper.getInstance().init(this);
        refWatcher = LeakCanary.install(this);
        // The database and the downloader come before any screen reads a table or a download.
        FlowManager.init(this);
        DownloadManager.getInstance();
        AnalyticsManager.getInstance().init();
        RechargeHelper.getInstance().init();
        RechargeHelper.getInstance().getRechargeSdk().init(this);
        // A user kept from an earlier run is the recharge SDK's user too.
        UserInfoEntitiy user = LoginSdkManager.getInstance().getUserInfo();
        if (user != null) {
            RechargeHelper.getInstance().getRechargeSdk().initGiabUser(new UserInfo(user.getUserId(), user.getUserName(),
                    user.getAuth(), ChannelUtil.getChannel()));
        }
    }
}
