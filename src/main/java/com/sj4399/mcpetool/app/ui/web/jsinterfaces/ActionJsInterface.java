/*
 * Gives a WebView page two actions, a toast and opening a user's personal home page, each passed
 * on with the held activity as the context.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.app.util.AppNavigator;

public class ActionJsInterface {
    /**
     * Activity supplied at construction; both script calls use it as their context.
     */
    private Activity activity;

    public static final String ACTIONJSINTERFACE_NAME = "actionjs";

    public ActionJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void toast(String msg) {
        ToastUtils.show(activity, msg);
    }

    /**
     *  跳转个人主页
     */
    @JavascriptInterface
    public void openPersonHome(String userId, String roles) {
        AppNavigator.openPersonHome(activity, userId, roles);
    }
}
