package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 自定义
 */
public interface NavigationMenuApi {
    /* 自定义列表*/
    @GET("setting/apk/custom2/channel/{channel}/p/{page}")
    Observable<BaseResponse<NavMenuListEntity>> getCustomEntrace(@Path("channel") String channel, @Path("page") int page);
}
