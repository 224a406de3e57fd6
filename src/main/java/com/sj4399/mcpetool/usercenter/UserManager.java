package com.sj4399.mcpetool.usercenter;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.usercenter.model.UserInfoModel;

/**
 * The old screens' view of the signed-in user: the user the app's account manager holds.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserInfoModel getUserInfo() {
        UserInfoEntitiy user = LoginSdkManager.getInstance().getUserInfo();
        if (user == null) {
            return null;
        }
        UserInfoModel model = new UserInfoModel();
        model.setUserId(user.getUserId());
        model.setUserName(user.getUserName());
        model.setNickName(user.getNickName());
        model.setAuth(user.getAuth());
        model.setAuthExpire(user.getAuthExpire());
        model.setRefreshToken(user.getRefreshToken());
        model.setIsLogin(true);
        return model;
    }
}
