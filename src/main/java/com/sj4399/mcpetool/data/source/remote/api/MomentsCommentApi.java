/*
 * Retrofit endpoints for comments. Add, delete and reply each POST a RequestBody the caller builds
 * and return an untyped BaseResponse<Object>. The list call pages through the comments attached to
 * one target, which is identified by a type and typeId pair.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * For getCommentList, type "1", typeId "42" and page 1 request
 * sns/comment/list/type/1/typeId/42/p/1.
 */
public interface MomentsCommentApi {

    /**
     * 添加评论
     */
    @POST("sns/comment/add")
    Observable<BaseResponse<Object>> addComment(@Body RequestBody body);

    /**
     * 删除评论
     */
    @POST("sns/comment/delete")
    Observable<BaseResponse<Object>> deleteComment(@Body RequestBody body);

    /**
     * 回复评论
     */
    @POST("sns/comment/reply")
    Observable<BaseResponse<Object>> replyComment(@Body RequestBody formBody);

    /**
     * 获取评论列表
     */
    @GET("sns/comment/list/type/{type}/typeId/{typeId}/p/{page}")
    Observable<BaseResponse<PagedListEntity2<MomentsCommentEntity>>> getCommentList(@Path("type") String type,
                                                                                    @Path("typeId") String typeId,
                                                                                    @Path("page") int currIndex);
}
