/*
 * Declares the Retrofit endpoints for in-game notices. It offers a paged notice list filtered by a
 * type string, an unread-tip summary, and a clear-all POST that sends the caller's RequestBody
 * unchanged. Each call returns an RxJava Observable of a BaseResponse wrapper.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface McMessageApi {
    /**
     * 游戏公告列表
     */
    @GET("notice/message/list/type/{type}/p/{page}")
    Observable<BaseResponse<McMessageListEntity>> getNoticeList(@Path("type") String type, @Path("page") int page);

    /**
     * 新消息提醒
     */
    @GET("notice/message/tip")
    Observable<BaseResponse<McMessageTipEntity>> getNoticeTips();

    /**
     * 一键清除全部
     */
    @POST("notice/message/clear")
    Observable<BaseResponse<McMessageListEntity>> clearNotice(@Body RequestBody greatBody);
}
