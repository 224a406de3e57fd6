package cn.m4399.api;

import android.app.Activity;
import android.content.Context;

import cn.m4399.spi.GiabMarker;

/**
 * Provides the API to the user.
 */
public interface GiabDui {

    /**
     * Initialize the library.
     *
     * @param appContext the application context
     * @return result of the initialization
     */
    GiabResult init(Context appContext);

    /**
     * Initialize the library.
     *
     * @param appContext the application context
     * @return result of the initialization
     */
    GiabResult init(Context appContext, boolean debugLogger);

    /**
     * Version string of the library, as reported by the implementation.
     */
    String getVersion();

    /**
     * Set debug mode on or off.
     *
     * @param debuggable whether to enable debugging
     */
    void setDebuggable(boolean debuggable);

    /**
     * GiabResult defines NOT_INITED as the result code for the state before initialization.
     */
    boolean isInited();

    /**
     * Close and release any resources held by the SDK.
     */
    void destruct();

    /**
     * Tells the giab support that the user is on-line.
     *
     * @param indicator GiabUser that contains uid, username, nick, token and server
     */
    void onUserLogin(GiabUser indicator);

    /**
     * Tells the giab support that the user is off-line.
     */
    void onUserLogout();

    /**
     * Recharge with channels.
     *
     * @param activity The activity from which to start
     * @param indicator GiabUser that contains uid, username, nick, token and server
     * @param app The application
     * @param bill A bill to build an order for checkout
     * @param  observer A callback, see also {@link GiabObserver}
     */
    void recharge(final Activity activity, GiabUser indicator, GiabApp app,
                  GiabBill bill, GiabMarker marker, GiabCallback observer);

    /**
     * Recharge, specify the channel.
     *
     * @param activity The activity from which to start
     * @param indicator GiabUser that contains uid, username, nick, token and server
     * @param app The application
     * @param bill A bill to build an order for checkout
     * @param channelId The channel to use, see {@link GiabMarker}
     * @param  observer A callback, see also {@link GiabObserver}
     */
    void recharge(final Activity activity, GiabUser indicator, GiabApp app,
                  GiabBill bill, String channelId, GiabCallback observer);

    /**
     * Returns the callback held by the implementation; both recharge overloads also take a
     * GiabCallback as their last argument.
     */
    GiabCallback getGiabCallback();
}
