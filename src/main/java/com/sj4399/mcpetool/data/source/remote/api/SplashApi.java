/*
 * Fetches the splash screen data for a channel, then downloads an image from an absolute URL as a
 * raw ResponseBody.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The image call returns a raw OkHttp ResponseBody, which the subscriber must read and close to
 * release the connection.
 */
public interface SplashApi {

    @GET("home/ad/splash/channel/{channel}")
    Observable<BaseResponse<SplashEntity>> getSplash(@Path("channel") String channel);

    /**
     * 下载开屏图片.
     * @param imageUrl 图片url
     */
    @GET
    Observable<ResponseBody> getImage(@Url String imageUrl);
}
