/*
 * Retrofit GETs for the skin section: categories, lists by category type and id, a ranking list,
 * related skins, a single skin's detail, a paged home listing, and skin collections with their
 * details. Every call is a plain GET whose identifiers and page numbers are path segments.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The ranking list fixes its type segment to ranking and has no id segment, so page 2 gives
 * skin/skin/list/type/ranking/p/2. getCategorySkinByType instead takes both type and id as
 * arguments.
 */
public interface SkinApi {

    /**
     * 获得全部皮肤分类
     */
    @GET("skin/skin/category")
    Observable<BaseResponse<CategoryListEntity>> getSkinCategories();

    /**
     * 按类型获得皮肤列表
     */
    @GET("skin/skin/list/type/{type}/id/{id}/p/{page}")
    Observable<BaseResponse<SkinListEntity>> getCategorySkinByType(@Path("type") String type, @Path("id") String id, @Path("page") int currIndex);

    /**
     * 获得推荐皮肤列表
     */
    @GET("skin/skin/related/id/{id}")
    Observable<BaseResponse<SkinListEntity>> getRecommendList(@Path("id") String skinId);

    /**
     * 获得排行榜皮肤列表
     */
    @GET("skin/skin/list/type/ranking/p/{page}")
    Observable<BaseResponse<SkinListEntity>> getSkinRankList(@Path("page")int currIndex);

    /**
     * 获得皮肤摘要详情
     */
    @GET("skin/skin/detail/id/{id}")
    Observable<BaseResponse<SkinEntity>> getSkinDetail(@Path("id")String skinId);

    /**
     * 获得皮肤商城所有类型列表
     */
    @GET("skin/skin/home/p/{page}")
    Observable<BaseResponse<SkinHomeEntity>> getSkinHome(@Path("page")int currentPage);

    /**
     * 皮肤相关获取集合信息列表
     */
    @GET("skin/skin/collectionList/p/{page}")
    Observable<BaseResponse<SkinCollectionsListEntity>> getSkinCollectios(@Path("page")int currentPge);

    /**
     * 皮肤相关获取集合信息详情
     */
    @GET("skin/skin/collection/id/{id}")
    Observable<BaseResponse<SkinColletionDetailEntity>> getSkinCollectionsDetail(@Path("id")String collectionId);

}
