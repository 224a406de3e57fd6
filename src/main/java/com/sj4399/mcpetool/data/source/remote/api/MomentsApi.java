/*
 * Retrofit endpoints for the moments feed: posting, the paged home feed or one user's feed, liking
 * or unliking, details, deleting, starring a relation, message lists and the followed-friends
 * list. Each call returns an RxJava Observable from Retrofit's adapter, so no request is sent
 * until it is subscribed. Write calls take a RequestBody the caller builds, while reads put their
 * identifiers into path segments.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CommentsHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Path values are matched by placeholder name, not by position. getMomentsDetail takes uid before
 * mid to match its uId/mId path, while praiseMoments takes mid first.
 */
public interface MomentsApi {

    /**
     * 添加动态
     */
    @POST("sns/moments/add")
    Observable<BaseResponse<Object>> addMoments(@Body RequestBody requestBody);

    /**
     * 获得动态首页列表
     */
    @GET("sns/moments/home/p/{page}")
    Observable<BaseResponse<CommentsHomeListEntity>> getMomentsHomeList(@Path("page") int page);

    /**
     * 点赞、取消点赞
     */
    @GET("sns/moments/praise/mId/{mid}/uId/{uid}")
    Observable<BaseResponse<Object>> praiseMoments(@Path("mid") String mid, @Path("uid") String uId);


    /*
    查看我的朋友圈
     */
    @GET("sns/moments/list/uId/{uid}/p/{page}")
    Observable<BaseResponse<CommentsHomeListEntity>> getMineMomentsList(@Path("uid") String uId,
                                                                        @Path("page") int currIndex);

    /**
     * 获得动态详情
     */
    @GET("sns/moments/detail/uId/{uid}/mId/{mid}")
    Observable<BaseResponse<MomentsDetailEntity>> getMomentsDetail(@Path("uid") String uId, @Path("mid") String mId);

    /**
     * 删除动态
     */
    @GET("sns/moments/delete/mId/{mid}")
    Observable<BaseResponse<Object>> deleteMoments(@Path("mid") String mId);

    /**
     * Posts a caller-built relation body to the fans star endpoint. The reply is parsed as a paged
     * list of user entries rather than as an untyped object.
     */
    @POST("fans/relation/star")
    Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> markFriends(@Body RequestBody relationBody);

    /**
     * Pages through moments messages of one type given as a string segment, so type "1" and page 3
     * request sns/moments/messageList/type/1/p/3.
     */
    @GET("sns/moments/messageList/type/{type}/p/{page}")
    Observable<BaseResponse<PagedListEntity2<MomentsMessageEntity>>> getMomentsMessage(@Path("type") String type,
                                                                                       @Path("page") int page);

    /**
     * 获取朋友圈关注的好友列表
     */
    @GET("fans/relation/friends")
    Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> getFriends();
}
