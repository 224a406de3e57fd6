/*
 * Declares one Retrofit GET that returns UpdateInfo for a channel, a package name and a version
 * code.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.UpdateInfo;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Parameter names differ from the placeholders: appCode fills {packageName}, and appVersion fills
 * {versionCode}.
 */
public interface UpdateApi {

    /**
     * 后台版本更新接口
     *
     * @param appChannel 渠道名
     * @param appCode    包名
     * @param appVersion 版本号
     */
    @GET("setting/apk/update/channel/{channel}/packageName/{packageName}/versionCode/{versionCode}")
    Observable<BaseResponse<UpdateInfo>> getUpdateInfo(@Path("channel") String appChannel,
                                                       @Path("packageName") String appCode, @Path("versionCode") int appVersion);
}
