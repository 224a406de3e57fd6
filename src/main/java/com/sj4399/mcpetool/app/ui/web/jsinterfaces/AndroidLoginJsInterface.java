package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.mcpetool.app.util.DeviceUtils;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.UserCenter;

/**
 * @description: 供web调用android方法.
 */
public class AndroidLoginJsInterface {
    private static final char SPILT = '|';
    private Activity activity;

    public AndroidLoginJsInterface(Activity activity) {
        this.activity = activity;
    }

    public static final String INTERFACE_NAME = "mcpeInterfaces";

    @JavascriptInterface
    public void callLogin() {
        UserCenter.getInstance().doLogin(activity);
    }

    @JavascriptInterface
    public String getUserInfo() {
        StringBuffer userInfoSB = new StringBuffer();
        UserInfoEntitiy userInfo = UserCenter.getInstance().getUserInfo();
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
        return DeviceUtils.getInstance().getDeviceId();
    }
}
