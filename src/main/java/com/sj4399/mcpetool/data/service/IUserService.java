/*
 * Mixes synchronous local access to the stored user info (read, set, clear with a boolean result)
 * with Observable calls that sync, modify or update user data remotely.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import rx.Observable;

public interface IUserService {
    UserInfoEntitiy getUserInfo();

    void setUserInfo(UserInfoEntitiy info);

    boolean clearUserInfo();

    Observable<BaseResponse<UserInfoEntitiy>> syncUserData(
            String uid, String userKey, String mcBeVer);

    Observable<BaseResponse<Map<String, String>>> modifyUserData(Map<String, String> params);

    Observable<BaseResult> updateUserData();
}
