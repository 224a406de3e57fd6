/*
 * Drives an optional ad SDK entirely through reflection. The constructor looks up its class by
 * name and fetches the singleton from its static getInstance. Each interface method then looks up
 * the matching instance method and invokes it with the stored activity. When the class or instance
 * is missing, every call is a no-op.
 */
package com.sj4399.mcpetool.extsdk.offer;

import android.app.Activity;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ReflectUtils;

import java.lang.reflect.Method;

public class OfferSdkWrapper implements IOfferSdk {
    private final String tag = "OfferWrapper";
    private Activity activity;
    private Object sdkInstance;

    public OfferSdkWrapper(Activity activity) {
        this.activity = activity;
        Class adsdk = ReflectUtils.forName("com.sj4399.libs.adsdk.IntergateSDK");
        if (adsdk != null) {
            sdkInstance = ReflectUtils.invokeStaticNoArgs(adsdk, "getInstance");

        }
    }

    @Override
    public void init() {
        if (sdkInstance != null) {
            Class c = sdkInstance.getClass();
            try {
                // Methods are resolved on each call by name and exact parameter types. A missing
                // method or a failure inside the SDK is logged and swallowed, so callers never see
                // an exception.
                Method invokeMethod = c.getMethod("init", new Class[]{Activity.class});
                invokeMethod.invoke(sdkInstance, activity);
            } catch (Exception e) {
                Logger.error("OfferWrapper", "init", e);
            }
        }
    }

    @Override
    public void initDianleSDKAtSplash() {
        if (sdkInstance != null) {
            Class c = sdkInstance.getClass();
            try {
                Method m = c.getMethod("initDianleSDKAtSplash", new Class[]{Activity.class});
                m.invoke(sdkInstance, activity);
            } catch (Exception e) {
                Logger.error("OfferWrapper", "iniddian", e);
            }
        }
    }

    @Override
    public void setUserId(String userid) {
        if (sdkInstance != null) {
            Class c = sdkInstance.getClass();
            try {
                // The stored activity is passed as the first argument alongside the user id,
                // matching an (Activity, String) signature.
                Method m = c.getMethod("setUserId", new Class[]{Activity.class, String.class});
                m.invoke(sdkInstance, activity, userid);
            } catch (Exception e) {
                Logger.error("OfferWrapper", "setuser", e);
            }
        }
    }

    @Override
    public void showOffers(String clickSource) {
        if (sdkInstance != null) {
            Class c = sdkInstance.getClass();
            try {
                Method m = c.getMethod("showOffers", new Class[]{Activity.class, String.class});
                m.invoke(sdkInstance, activity, clickSource);
            } catch (Exception e) {
                Logger.error("OfferWrapper", "init", e);
            }
        }
    }
}
