/*
 * Runs an action only after login. requireLogin runs the action at once when the login SDK already
 * holds user info. Otherwise it starts the SDK's login flow with a listener that broadcasts the
 * outcome as a code event on the RxBus.
 */
package com.sj4399.mcpetool.exception;

import android.content.Context;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.extsdk.usercenter.ILoginSDK;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.extsdk.usercenter.LoginStatusListener;

public final class LoginHelper {

    public static void requireLogin(final Context context, final Runnable action) {
        final ILoginSDK loginSDK = LoginSdkManager.getInstance();
        if (loginSDK.getUserInfo() != null) {
            action.run();
        } else {
            // On success the publisher's event is posted before the action runs; on failure only
            // the failure event goes out and the action is dropped.
            loginSDK.doLogin(context, new LoginEventPublisher() {

                @Override
                public void loginSuccess() {
                    super.loginSuccess();
                    //execute the action when the user successfully logged in.
                    action.run();
                }
            });
        }
    }

    public static class LoginEventPublisher implements LoginStatusListener {

        @Override
        public void loginSuccess() {
            // 100: login succeeded
            RxBus.getInstance().post(new CodeEvent(100));
        }

        @Override
        public void loginFails() {
            // 101: login failed
            RxBus.getInstance().post(new CodeEvent(101));
        }
    }
}
