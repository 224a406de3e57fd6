/*
 * Two Retrofit GETs return game version lists: one goes to a full URL the caller supplies through
 * @Url, which replaces the relative path, and the other is a paged list whose page number fills
 * {page}.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface McVersionManagerApi {
    /**
     * 实现游戏版本列表
     */
    @GET
    Observable<BaseResponse<McGameListEntity>> getChineseMcGameVersion(@Url String url);

    /**
     * 实现全游戏版本列表
     */
    @GET("setting/game/McVersions/p/{page}")
    Observable<BaseResponse<McGameListEntity>> getAllMcGameVersions(@Path("page") int page);
}
