package com.sj4399.mcpetool.extsdk.usercenter;

import android.content.Context;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.data.service.IUserService;
import com.sj4399.mcpetool.data.service.impl.UserServiceImpl;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;
import com.usercenter.sdk.UserCenterSdk;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app's account manager. The sign-in SDK hands back a login code, which the user center
 * exchanges for the user (kept by IUserService in memory and preferences). Events on RxBus:
 * CodeEvent 100 login succeeded, 101 login failed (both through LoginHelper.LoginEventPublisher),
 * 200 user data refreshed, 300 logged out.
 */
public class LoginSdkManager implements ILoginSDK {

    private static final String TAG = "LoginSdkManager";

    private final IUserService userService = new UserServiceImpl();

    private static class SingletonHolder {
        static final LoginSdkManager instance = new LoginSdkManager();
    }

    public static LoginSdkManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public UserInfoEntitiy getUserInfo() {
        return userService.getUserInfo();
    }

    public static UserInfoEntitiy getUserInfo2() {
        return getInstance().getUserInfo();
    }

    public void setUserInfo(UserInfoEntitiy userInfo) {
        userService.setUserInfo(userInfo);
    }

    /**
     * True when a user is signed in. Otherwise false, and the login is started when showLogin is
     * set.
     */
    public static boolean ensureLoggedIn(Context context, boolean showLogin) {
        if (getInstance().getUserInfo() != null) {
            return true;
        }
        if (showLogin) {
            getInstance().doLogin(context);
        }
        return false;
    }

    @Override
    public void doLogin(Context context) {
        doLogin(context, new LoginHelper.LoginEventPublisher());
    }

    @Override
    public void doLogin(Context context, final LoginStatusListener listener) {
        UserCenterSdk.login(context, new UserCenterSdk.LoginCallback() {
            @Override
            public void onSuccess(String code) {
                syncUser(code, null, listener);
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.error(TAG, "login failed: " + code + " " + message);
                if (listener != null) {
                    listener.loginFails();
                }
            }
        });
    }

    @Override
    public void doLogout() {
        OpenImHelper.getInstance().logout();
        userService.clearUserInfo();
        UserCenterSdk.logout();
        RxBus.getInstance().post(new CodeEvent(300));
    }

    /**
     * Fetches the signed-in user again (balance, name ...) and tells the screens with CodeEvent 200.
     */
    public void checkUserStatus() {
        UserInfoEntitiy user = getUserInfo();
        if (user != null) {
            syncUser(null, user.getUserId(), null);
        }
    }

    public Observable<BaseResponse<Map<String, String>>> modifyUserData(Map<String, String> params) {
        return userService.modifyUserData(params);
    }

    public Observable<BaseResult> updateUserData() {
        return userService.updateUserData();
    }

    /**
     * Exchanges a login code (login) or the user id (refresh) for the user. IUserService stores the
     * user on code 10000.
     */
    private void syncUser(String code, String uid, final LoginStatusListener listener) {
        final boolean login = code != null;
        userService.syncUserData(code, uid, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserInfoEntitiy>>() {
                    @Override
                    public void call(BaseResponse<UserInfoEntitiy> response) {
                        boolean ok = response != null && response.getCode() == 10000;
                        if (login) {
                            if (ok) {
                                OpenImHelper.getInstance().login();
                            }
                            if (listener != null) {
                                if (ok) {
                                    listener.loginSuccess();
                                } else {
                                    listener.loginFails();
                                }
                            }
                        } else if (ok) {
                            RxBus.getInstance().post(new CodeEvent(200));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error(TAG, String.valueOf(throwable.getMessage()));
                        if (login && listener != null) {
                            listener.loginFails();
                        }
                    }
                });
    }
}
