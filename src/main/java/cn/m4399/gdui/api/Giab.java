package cn.m4399.gdui.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.m4399.api.GiabApp;
import cn.m4399.api.GiabBill;
import cn.m4399.api.GiabCallback;
import cn.m4399.api.GiabConfig;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabDui;
import cn.m4399.api.GiabResult;
import cn.m4399.api.GiabUser;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.GduiActivity;
import cn.m4399.spi.GiabMarker;
import cn.m4399.support.ULog;

/**
 *
 * This is Giab action entrance.
 * <p/>
 * You can use {@link #getInstance()} to get instance.
 * <p/>
 * You must call {@link #init(Context)}  before any other actions.
 * <p/>
 * Call {@link #onUserLogin(GiabUser)} to notify SDK that user has login.
 * <p/>
 * Call {@link #destruct()} to destroy Giab SDK environment.
 */
public final class Giab implements GiabDui {
    /**
     * Set by recharge with a non-null callback, or lazily by getGiabCallback; cleared by destruct.
     * isInited does not depend on it.
     */
    private GiabCallback mGiabCallback;

    /**
     * Get the unique instance.
     *
     * @return Unique Giab API instance.
     */
    public static GiabDui getInstance() {
        // The instance is held by GiabContext, keyed by this class.
        return GiabContext.getInstance().getGiabDui(Giab.class);
    }

    @Override
    public GiabResult init(Context context) {
        GiabConfig giabConfig = new GiabConfig.Builder()
                .setVersion(getVersion())
                .setController(GduiActivity.class)
                .setCaptchaLayoutId(R.layout.m4399_gdui_dialog_captcha)
                .setWebPayLayoutId(R.layout.m4399_gdui_dialog_with_webview)
                .setAvailableChannels(context.getResources().getStringArray(R.array.m4399_gdui_available_channels))
                .build();
        return getGiabContext().initContext(context.getApplicationContext(), giabConfig);
    }

    @Override
    public GiabResult init(Context context, boolean showCurrencyRate) {
        // Same configuration as init(Context) plus the currency-rate flag.
        GiabConfig giabConfig = new GiabConfig.Builder()
                .setVersion(getVersion())
                .setController(GduiActivity.class)
                .setCaptchaLayoutId(R.layout.m4399_gdui_dialog_captcha)
                .setWebPayLayoutId(R.layout.m4399_gdui_dialog_with_webview)
                .setAvailableChannels(context.getResources().getStringArray(R.array.m4399_gdui_available_channels))
                .setShowCurrencyRate(showCurrencyRate)
                .build();
        return getGiabContext().initContext(context.getApplicationContext(), giabConfig);
    }

    @Override
    public boolean isInited() {
        GiabContext context = getGiabContext();
        // True when the context is ready, whether or not a callback is held yet.
        return context != null && context.isInited();
    }

    @Override
    public void onUserLogout() {
        getGiabContext().onUserLogout();
    }

    @Override
    public void onUserLogin(GiabUser user) {
        getGiabContext().onUserLogin(user);
    }

    @Override
    public void destruct() {
        // When the context is missing, the held callback is kept.
        if (getGiabContext() != null) {
            mGiabCallback = null;
            getGiabContext().destruct();
        }
    }

    @Override
    public final String getVersion() {
        return "1.2.4";
    }

    @Override
    public void setDebuggable(boolean debuggable) {
        ULog.setDebuggable(debuggable);
    }

    @Override
    public void recharge(Activity activity, GiabUser user, GiabApp app, GiabBill bill, String id, GiabCallback giabCallback) {
        rechargeImpl(activity, user, app, bill, id, giabCallback);
    }

    @Override
    public void recharge(Activity activity, GiabUser user, GiabApp app, GiabBill bill, GiabMarker marker, GiabCallback giabCallback) {
        rechargeImpl(activity, user, app, bill, marker, giabCallback);
    }

    /**
     * mark is either the String id or a GiabMarker, passed through unchanged to startFlow.
     */
    private <T> void rechargeImpl(Activity activity, GiabUser user, GiabApp app, GiabBill bill,
                                  T mark, GiabCallback giabCallback) {
        // A null callback gets no result at all: nothing is stored and no flow starts.
        if (giabCallback == null) {
            Log.d("Giab", "You must provide non-null GiabCallback instance, or SDK will return immediately!");
            return;
        }
        // Stored before the context check, so even the early failure below is reported through it
        // and getGiabCallback returns it afterwards.
        mGiabCallback = giabCallback;
        if (getGiabContext() == null) {
            // Only the String form is copied onto the bill; a GiabMarker is dropped on this path.
            if (mark instanceof String) {
                bill.setMark(mark.toString());
            }
            // if SDK is not inited now, we should return immediately.
            mGiabCallback.onRechargeFinished(
                    new GiabResult(20, false, "SDK not inited"),
                    bill);
            return;
        }

        getGiabContext().startFlow(activity, user, app, bill, mark);
    }

    @Override
    public GiabCallback getGiabCallback() {
        // Installs a logging-only callback when none is held; later calls return that same
        // callback.
        return mGiabCallback == null ? (mGiabCallback = new GiabCallback() {
            @Override
            public void onRechargeFinished(GiabResult giabResult, GiabBill giabBill) {
                ULog.v("Dummy giab callback: %s, %s", giabResult, giabBill);
            }
        }) : mGiabCallback;
    }

    private GiabContext getGiabContext() {
        return GiabContext.getInstance();
    }
}
