/*
 * Declares the game recommendation calls. The per-channel switch is read straight into ShowEntity,
 * not wrapped in BaseResponse like the paged recommendation list, so the two responses parse into
 * different shapes.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GameRecommendApi {

    /**
     * 获取游戏推荐开关.
     *
     * @param channel 渠道号
     */
    @GET("setting/game/isRecommend/channel/{channel}") Observable<ShowEntity> getGameRecommendSwitch(@Path("channel") String channel);


    /**
     * 获取游戏推荐列表.
     * @param page 页数
     */
    @GET("setting/game/recommend/p/{page}")Observable<BaseResponse<GamesRecommendListEntity>> getGamesRecList(@Path("page") int page);
}
