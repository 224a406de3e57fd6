package cn.m4399.common.util;

import android.content.Intent;
import android.content.ComponentName;

import cn.m4399.operate.provider.SdkContext;

public class OAuthSupport {
    // Whether an activity handling the OAuth action is installed
    private static boolean canResolveOAuthIntent() {
        // Resolved against installed packages; a null result means no activity handles this
        // action.
        Intent intentForOAuthResolve = new Intent("com.m4399.gamecenter.action.OAUTH");
        ComponentName intentResolver = intentForOAuthResolve.resolveActivity(
                SdkContext.getInstance().getAppContext().getPackageManager());
        return intentResolver != null;
    }

    // Check if SDK supports the OAuth login
    public static boolean isOAuthSupported() {
        // Needs both an installed handler and the config flag; the handler check runs first.
        return OAuthSupport.canResolveOAuthIntent()
                && SdkContext.getInstance().getConfigProvider().isOAuthEnabled();
    }
}
