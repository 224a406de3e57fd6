/*
 * Declares the home screen calls for the per-channel banner list and the game box download list.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.BannerListEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The banner request carries a Cache-Control max-age of 3600 seconds. If an HTTP cache is
 * configured, a stored reply up to an hour old may answer it. The game box request sends no such
 * header.
 */
public interface HomeApi {

    /**
     * 获取Banner列表.
     *
     * @param channel 渠道号
     */
    @GET("home/game/list/channel/{channel}")
    @Headers("Cache-Control: max-age=3600") Observable<BaseResponse<BannerListEntity>> getBanner(@Path("channel") String channel);


    /**
     * 获取游戏盒子列表.
     *
     * @param channel 渠道号
     */
    @GET("setting/adDownload/newList/channel/{channel}") Observable<BaseResponse<GameBoxAdListEntity>> getGameBoxInfo(@Path("channel") String channel);
}
