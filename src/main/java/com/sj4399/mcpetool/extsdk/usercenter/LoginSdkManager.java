package com.sj4399.mcpetool.extsdk.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.data.service.IUserService;
import com.sj4399.mcpetool.data.service.impl.UserServiceImpl;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;
import com.sj4399.mcpetool.extsdk.recharge.RechargeHelper;
import com.sj4399.mcpetool.recharge.common.model.UserInfo;

import java.util.Map;

import cn.m4399.common.model.SDKResult;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.core.LoginResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app's account manager. The login SDK (OperateCenter, set up on the first login with the
 * app's client id and redirect URL) shows the sign-in server's OAuth page and hands back the code
 * of its redirect, which the user center exchanges for the user (kept by IUserService in memory
 * and preferences). Events on RxBus:
 * CodeEvent 100 login succeeded, 101 login failed (both through LoginHelper.LoginEventPublisher),
 * 200 user data refreshed, 300 logged out.
 */
public class LoginSdkManager implements ILoginSDK {

    private static final String TAG = "LoginSdkManager";
    private static final String CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";
    private static final String REDIRECT_URL = "http://api.example/user/user/oauth";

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
        OperateCenter center = OperateCenter.getInstance();
        if (center.getConfig() == null) {
            center.init(context, new OperateConfig.Builder()
                    .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .setClientID(CLIENT_ID)
                    .setRedirectUrl(REDIRECT_URL)
                    .build(), null);
        }
        center.login((Activity) context, new OperateCenter.ValidateListener() {
            @Override
            public void onValidateFinished(SDKResult result) {
                // 0: the web login succeeded and its redirect brought the code.
                if (result.getCode() == 0) {
                    syncUser(((LoginResult) result).getAuthCode(), null, listener);
                } else {
                    Logger.error(TAG, "login failed: " + result.getCode() + " " + result.getMessage());
                    if (listener != null) {
                        listener.loginFails();
                    }
                }
            }
        });
    }

    @Override
    public void doLogout() {
        OpenImHelper.getInstance().logout();
        RechargeHelper.getInstance().getRechargeSdk().changeUserStatus(null, false);
        userService.clearUserInfo();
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
                                UserInfoEntitiy user = response.getData();
                                RechargeHelper.getInstance().getRechargeSdk().changeUserStatus(new UserInfo(user.getUserId(),
                                        user.getUserName(), user.getAuth(), ChannelUtil.getChannel()), true);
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
