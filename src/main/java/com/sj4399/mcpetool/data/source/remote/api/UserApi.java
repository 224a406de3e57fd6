/*
 * Declares user-profile Retrofit calls. Two are form-encoded POSTs that send every map entry as a
 * body field, and one is a GET returning a bare BaseResult.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {

    /**
     * 修改用户信息
     *
     * @param fieldMap 要修改的字段
     */
    @FormUrlEncoded
    @POST("user/user/edit")
    Observable<BaseResponse<Map<String, String>>> modifyUserData(@FieldMap Map<String, String> fieldMap);

    /**
     * 同步用户数据
     */
    @FormUrlEncoded
    @POST("user/user/syncData")
    Observable<BaseResponse<UserInfoEntitiy>> syncUserData(@FieldMap Map<String, String> collectMap);

    /**
     * 更新用户相关信息
     */
    @GET("user/user/update")
    Observable<BaseResult> updateUserData();
}
