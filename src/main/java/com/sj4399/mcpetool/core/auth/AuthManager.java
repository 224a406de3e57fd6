package com.sj4399.mcpetool.core.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * Login state for the forum requests: the forum accepts a user only after its cookie was
 * refreshed with the user's id and auth token, which is done once per sign-in (auth token).
 */
public class AuthManager {

    /** The auth token of the sign-in whose forum cookie was refreshed last, or null. */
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
                        // The forum answers in its envelope; code 100 is a cookie set.
                        boolean refreshed = new Gson().fromJson(s, ForumResponse.class).getCode() == 100;
                        forumAuth = refreshed ? user.getAuth() : null;
                        return refreshed;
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
