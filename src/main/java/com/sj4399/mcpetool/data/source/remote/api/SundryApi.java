/*
 * Retrofit endpoints for binding a phone number. One reads the current user info parsed as
 * mobile-binding data, one requests a verification code for a number, and one posts the number
 * with that code and a version field to bind it.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The mobile number goes into the path for the code request but is sent as a form field when
 * binding. getMyInfo uses the same path as the profit center's coin lookup, parsed into a
 * different entity.
 */
public interface SundryApi {
    /**
     * 获取手机绑定的数据资源
     *
     * @return 返回手机号绑定的数据资源
     */
    @GET("user/user/myInfo")
    Observable<BaseResponse<MobileBindEntity>> getMyInfo();

    /**
     * 手机绑定
     *
     * @param mobile  手机号
     * @param code    校验验证码
     */
    @FormUrlEncoded
    @POST("user/user/bindMobile")
    Observable<BaseResult> bind(@Field("version") String version, @Field("mobile") String mobile,
                                @Field("code") String code);

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号码
     */
    @GET("user/user/send/mobile/{mobile}")
    Observable<BaseResult> sendVerifyMessage(@Path("mobile") String mobile);

}
