package com.usercenter.sdk;

import android.content.Context;

/**
 * Stand-in for the external sign-in SDK, which is not rebuilt. It never signs anybody in: every
 * login ends in onFailure. A signed-in user can only come from the app's own
 * LoginSdkManager.setUserInfo.
 */
public final class UserCenterSdk {

    public interface LoginCallback {
        /** code: the one-time login code the user center exchanges for the user. */
        void onSuccess(String code);

        void onFailure(int code, String message);
    }

    private UserCenterSdk() {
    }

    public static void login(Context context, LoginCallback callback) {
        callback.onFailure(-1, "sign-in is not available");
    }

    public static void logout() {
    }
}
