package com.sj4399.mcpetool.core.auth;

import android.content.Context;

import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * Login state for the forum requests: the forum accepts a user only after its cookie was
 * refreshed with the user's id and auth token, which is done once per sign-in.
 */
public class AuthManager {

    /**
     * The auth the forum cookie was refreshed with last, or null. Each sign-in issues a new auth,
     * so a user who signed in again gets a new cookie.
     */
    private String forumAuth;

    private static class SingletonHolder {
        static final AuthManager instance = new AuthManager();
    }

    public static AuthManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Emits true when a user is signed in and the forum knows it, false otherwise (nobody signed
     * in, or the cookie refresh failed). It never asks the user to log in.
     */
    public Observable<Boolean> checkLogin(Context context) {
        final UserInfoEntitiy user = LoginSdkManager.getInstance().getUserInfo();
        if (user == null) {
            forumAuth = null;
            return Observable.just(false);
        }
        if (user.getAuth().equals(forumAuth)) {
            return Observable.just(true);
        }
        return ServiceFactory.getForumService().refreshUserCookie(user.getUserId(), user.getAuth())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        forumAuth = user.getAuth();
                        return true;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                });
    }
}
