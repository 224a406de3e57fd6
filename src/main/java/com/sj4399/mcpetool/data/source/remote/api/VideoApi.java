/*
 * Declares the video endpoints as a Retrofit service interface. It covers home data, details,
 * related lists, categories, paged category lists, paged collections and collection details. Each
 * is a GET returning an Observable of BaseResponse around its entity. No method sends a body, and
 * every argument goes into the path.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Placeholders bind by annotation name, so getCategoryVideoByType("a", "3", 1) requests
 * video/video/list/type/a/id/3/p/1, and getVideoCollectios(4) requests
 * video/video/collectionList/p/4. Each path is relative and is resolved against the Retrofit base
 * URL.
 */
public interface VideoApi {

    /**
     * 获取首页视频数据
     */
    @GET("video/video/home2")
    Observable<BaseResponse<VideoHomeEntity>> getVideoHome();

    /**
     * 获取视频详情
     */
    @GET("video/video/detail/id/{id}")
    Observable<BaseResponse<VideoEntity>> getVideoDetail(@Path("id") String id);

    /**
     * 获取相关的视频
     */
    @GET("video/video/related/id/{id}")
    Observable<BaseResponse<VideoListEntity>> getVideoRelatedList(@Path("id") String id);

    /**
     * 获取视频分类
     */
    @GET("video/video/category")
    Observable<BaseResponse<CategoryListEntity>> getVideoCategories();

    /**
     * 按照类型来获取视频列表
     *
     * @param type 类型
     * @param id   id
     * @param p    页码
     */
    @GET("video/video/list/type/{type}/id/{id}/p/{page}")
    Observable<BaseResponse<VideoListEntity>> getCategoryVideoByType(@Path("type") String type, @Path("id") String id,
                                                                     @Path("page") int p);

    /**
     * 获取视频合集
     *
     * @param p 页码
     */
    @GET("video/video/collectionList/p/{page}")
    Observable<BaseResponse<VideoCollectionListEntity>> getVideoCollectios(@Path("page") int p);

    /**
     * 获取合集详情数据
     *
     * @param id id
     */
    @GET("video/video/collection/id/{id}")
    Observable<BaseResponse<VideoCollectDetailEntity>> getVideoCollectionsDetail(@Path("id") String id);

}
