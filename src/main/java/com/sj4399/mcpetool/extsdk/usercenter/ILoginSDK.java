package com.sj4399.mcpetool.extsdk.usercenter;

import android.content.Context;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

/**
 * The account functions the app uses: the current user, login and logout.
 */
public interface ILoginSDK {

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    UserInfoEntitiy getUserInfo();

    void doLogin(Context context);

    void doLogin(Context context, LoginStatusListener listener);

    void doLogout();
}
