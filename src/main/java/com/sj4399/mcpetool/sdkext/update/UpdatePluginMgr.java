/*
 * Process-wide singleton that chooses how the app checks for updates. init stores a Context and,
 * when the build channel is baidu, loads a plugin class by name through reflection. The do*
 * methods then forward to that plugin or, if none was loaded, fall back to UpdateDialogHelper.
 * init must run before doUpdate or doSilenceUpdate, which otherwise only log a message and return.
 */
package com.sj4399.mcpetool.sdkext.update;

import android.app.Activity;
import android.content.Context;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.update.util.UpdateDialogHelper;

import java.lang.reflect.Constructor;

public class UpdatePluginMgr {
    private static final String TAG = UpdatePluginMgr.class.getSimpleName();

    private static final String CHANNEL_BAIDU = "baidu";
    // baidu更新类
    private static final String CHANNEL_BAIDU_UPDATE = "com.sj4399.mcpetool.sdkext.update.BDUpdateSDKImpl";


    private static final String ERROR_CONTEXT_NOT_INIT = "请先初始化init()方法!";
    private static final String TEXT_WIFI_DISABLE= "更新只在WIFI下可用!";
    private static UpdatePluginMgr sInstance;
    private IUpdateSDK mUpdateSDK;
    public Context mContext;

    private UpdatePluginMgr() {
    }

    public static synchronized UpdatePluginMgr getInstance() {
        if (sInstance == null) {
            sInstance = new UpdatePluginMgr();
        }
        return sInstance;
    }


    private void initChannelSDK() {
        String channel = ChannelUtil.getChannel();
        // The channel comparison ignores case; any other channel leaves mUpdateSDK as it was,
        // which is null unless an earlier init set it.
        if (channel.equalsIgnoreCase(CHANNEL_BAIDU)) {
            mUpdateSDK = (IUpdateSDK) this.initSDKPlugin(CHANNEL_BAIDU_UPDATE);
        }
    }

    /**
     * Returns null when the class is missing, when mContext is null, when the class has no
     * constructor taking a Context, or when constructing it throws; each of these failures is only
     * logged.
     */
    private Object initSDKPlugin(String clsName) {
        Object object = null;
        Class cls = null;
        try {
            cls = Class.forName(clsName);
            Logger.info(TAG, "Class " + clsName + " is found.");
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "Class " + clsName + " not found.", e);
        }
        if (cls != null) {
            if (mContext != null) {
                try {
                    Constructor con = cls.getDeclaredConstructor(Context.class);
                    object = con.newInstance(mContext);
                } catch (Exception e) {
                    Logger.error(TAG, "Class " + clsName + " wasn't initialized.", e);
                }
            }
        }
        return object;
    }

    public void doForceUpdate() {
        // Does nothing without a plugin, and unlike the other two actions it does not check
        // mContext.
        if (mUpdateSDK != null) {
            mUpdateSDK.forceUpdate();
        }
    }

    /**
     * 在主线程中弹出更新提示框,请保证Activity可用,需要Context为Activity
     */
    public void doSilenceUpdate() {
        if (mContext == null) {
            Logger.info(TAG, ERROR_CONTEXT_NOT_INIT);
            return;
        }
        if (mUpdateSDK != null) {
            mUpdateSDK.silenceUpdate();
        } else {
            // The fallback casts mContext to Activity, so init must have been given an Activity or
            // this cast throws ClassCastException.
            UpdateDialogHelper.getInstance((Activity) mContext).checkUpdate(true);
        }
    }

    /**
     * 在主线程中弹出更新提示框,请保证Activity可用,需要Context为Activity
     */
    public void doUpdate() {
        if (mContext == null) {
            Logger.info(TAG, ERROR_CONTEXT_NOT_INIT);
            return;
        }
        if (mUpdateSDK != null) {
            // The Wi-Fi check applies only to the plugin path; the fallback below runs on any
            // network.
            if (NetworkUtils.isWifi(mContext)) {
                mUpdateSDK.update();
            } else {
                ToastUtil.show(TEXT_WIFI_DISABLE);
            }
        } else {
            UpdateDialogHelper.getInstance((Activity) mContext).checkUpdate(false);
        }
    }

    public void init(Context context) {
        mContext = context;
        initChannelSDK();
    }
}
