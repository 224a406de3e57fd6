/*
 * Sends usage statistics as GET requests to one log endpoint, with one method per resource kind.
 * Most methods put the resource id under their own query key alongside a type value. The responses
 * are parsed into a raw BaseResponse with no typed data.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface StatisticApi {
    /**
     * A relative path shared by every method and resolved against the Retrofit base URL.
     */
    String STAT_URL = "log.js";

    @GET(STAT_URL)
    Observable<BaseResponse> statGameRecommend(@Query("game_recommend") String gameRecommend, @Query("type") String type, @Query("m_code") String mCode);

    @GET(STAT_URL)
    Observable<BaseResponse> statJs(@Query("plugin") String pluginId, @Query("type") String type);

    @GET(STAT_URL)
    Observable<BaseResponse> statMap(@Query("map") String mapId, @Query("type") String type);

    @GET(STAT_URL)
    Observable<BaseResponse> statSkin(@Query("skin") String skinId, @Query("type") String type);

    /**
     * Share statistics pass arbitrary keys. Each map entry becomes one query parameter, and
     * Retrofit rejects null keys or values.
     */
    @GET(STAT_URL)
    Observable<BaseResponse> statShare(@QueryMap Map<String, String> shareQueries);

    @GET(STAT_URL)
    Observable<BaseResponse> statTexture(@Query("material") String materialId, @Query("type") String type);

    @GET(STAT_URL)
    Observable<BaseResponse> statVideo(@Query("video") String videoId, @Query("type") String type);

}
