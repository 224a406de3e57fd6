/*
 * Lets a WebView page start the login flow and read the current user's details and the device id.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.mcpetool.app.util.DeviceIdManager;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

/**
 * @description: 供web调用android方法.
 */
public class AndroidLoginJsInterface {
    /**
     * Separator placed between the fields in getUserInfo's result.
     */
    private static final char SPILT = '|';
    private Activity activity;

    public AndroidLoginJsInterface(Activity activity) {
        this.activity = activity;
    }

    public static final String INTERFACE_NAME = "mcpeInterfaces";

    @JavascriptInterface
    public void callLogin() {
        LoginSdkManager.getInstance().doLogin(activity);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Result is userId|userName|auth|authExpire, for example "12|ann|abc|99", or an empty
        // string when getUserInfo returns no user.
        StringBuffer userInfoSB = new StringBuffer();
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfoSB.append(userInfo.getUserId())
                    .append(SPILT).append(userInfo.getUserName())
                    .append(SPILT).append(userInfo.getAuth())
                    .append(SPILT).append(userInfo.getAuthExpire());
        }
        return userInfoSB.toString();
    }


    @JavascriptInterface
    public String getDeviceId() {
        // Returned as given by DeviceIdManager, without formatting.
        return DeviceIdManager.getInstance().getDeviceId();
    }
}
