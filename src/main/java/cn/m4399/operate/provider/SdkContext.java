package cn.m4399.operate.provider;

import android.content.Context;

import cn.m4399.common.model.UserInfo;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.core.UrlProvider;

/**
 * The SDK's state in the process: the application context, the listener of the running login or
 * registration, the configuration and the server addresses, and the account that last signed in.
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    private Context appContext;
    private OperateCenter.ValidateListener validateListener;
    private final ConfigProvider configProvider = new ConfigProvider();
    private final UrlProvider urlProvider = new UrlProvider();
    private final UserInfo userInfo = new UserInfo();

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public OperateCenter.ValidateListener getValidateListener() {
        return validateListener;
    }

    public void setValidateListener(OperateCenter.ValidateListener listener) {
        validateListener = listener;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
