/*
 * Manages the signed-in user: syncUserData posts credentials to the server and caches the returned
 * profile, and the accessors keep that profile both in memory and in UserPreference. The in-memory
 * copy is a lazy cache: getUserInfo fills it from preferences on first use, setUserInfo writes
 * both copies, and clearUserInfo empties both.
 */
package com.sj4399.mcpetool.data.service.impl;

import android.text.TextUtils;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.DeviceIdManager;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.IUserService;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.preference.UserPreference;
import com.sj4399.mcpetool.data.source.remote.api.UserApi;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserServiceImpl implements IUserService {
    private UserInfoEntitiy userInfo = null;
    private UserApi api = ApiFactory.createPlainService(UserApi.class);

    @Override
    public Observable<BaseResponse<UserInfoEntitiy>> syncUserData(String code, String uId, String refreshToken) {
        // Only non-empty credentials are sent, so a caller can sync by code, by uId and refresh
        // token, or any mix of these; the device id is always added.
        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(uId)) {
            map.put("uId", uId);
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            map.put("refreshToken", refreshToken);
        }
        map.put("device", DeviceIdManager.getInstance().getDeviceId());
        return api.syncUserData(map).map(new Func1<BaseResponse<UserInfoEntitiy>, BaseResponse<UserInfoEntitiy>>() {
            @Override
            public BaseResponse<UserInfoEntitiy> call(BaseResponse<UserInfoEntitiy> userInfoEntitiyResponseEntity) {
                if (userInfoEntitiyResponseEntity != null && userInfoEntitiyResponseEntity.getData() != null) {
                    Logger.debug("UserService", "userInfoEntitiyResponseEntity1:" + userInfoEntitiyResponseEntity.getData().getUserName());
                }
                // Only a response whose code equals 10000 updates the cached and persisted
                // profile. Every response, successful or not, is still passed downstream
                // unchanged.
                if (userInfoEntitiyResponseEntity != null && userInfoEntitiyResponseEntity.getCode() == 10000) {
                    setUserInfo(userInfoEntitiyResponseEntity.getData());
                    Logger.debug("UserService", "userInfoEntitiyResponseEntity2:" + userInfoEntitiyResponseEntity.getData().getUserName());
                }
                return userInfoEntitiyResponseEntity;
            }
        });
    }

    @Override
    public Observable<BaseResult> updateUserData() {
        return api.updateUserData();
    }

    @Override
    public Observable<BaseResponse<Map<String, String>>> modifyUserData(Map<String, String> map) {
        return api.modifyUserData(map);
    }

    @Override
    public UserInfoEntitiy getUserInfo() {
        // The profile is read from UserPreference only while the cached copy is null, so if that
        // load yields null, the next call reads preferences again.
        if (userInfo == null)
            userInfo = UserPreference.loadUser();
        return userInfo;
    }

    @Override
    public void setUserInfo(UserInfoEntitiy userInfo) {
        this.userInfo = userInfo;
        UserPreference.saveUser(userInfo);
    }

    @Override
    public boolean clearUserInfo() {
        // The memory copy is cleared first; the returned flag reports only whether clearing the
        // stored user succeeded.
        this.userInfo = null;
        return UserPreference.clearUser();
    }
}
