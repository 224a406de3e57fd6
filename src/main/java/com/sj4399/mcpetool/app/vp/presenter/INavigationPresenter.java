/*
 * Declares setup, login from an Activity, logout and userLogout, destory, a login-state query and
 * a login-success hook.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import android.app.Activity;

public interface INavigationPresenter extends IPresenter {

    /**
     * 初始化
     */
    void initData();

    /**
     * 登录
     */
    void login(Activity activity);

    void logout();

    void destory();

    boolean isUserLogin();

    void userLogout();

    /**
     * 用户登录成功
     */
    void userLoginSuccess();

}
