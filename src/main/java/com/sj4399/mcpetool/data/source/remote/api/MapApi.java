/*
 * Declares the map calls: paged home, ranking, category, paid and collection listings, detail and
 * related maps by id, and the category catalogue. It also declares one form POST to
 * user/payResource/download that returns an UnlockedDownloadUrlEntity.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface MapApi {

    @GET("map/map/home/p/{page}")
    Observable<BaseResponse<MapHomeEntity>> getMapHome(@Path("page") int page);

    @GET("map/map/list/type/ranking/p/{page}")
    Observable<BaseResponse<MapListEntity>> getMapRankList(@Path("page") int page);

    /**
     * Example: type "cat", id "3" and page 1 request map/map/list/type/cat/id/3/p/1, decoded into
     * MapListEntity.
     */
    @GET("map/map/list/type/{type}/id/{id}/p/{page}")
    Observable<BaseResponse<MapListEntity>> getCategoryMapByType(@Path("type") String type, @Path("id") String id, @Path("page") int page);

    @GET("map/map/related/id/{id}")
    Observable<BaseResponse<MapListEntity>> getRecommendList(@Path("id") String id);

    @GET("map/map/detail/id/{id}")
    Observable<BaseResponse<MapEntity>> getMapDetail(@Path("id") String id);

    @GET("map/map/category")
    Observable<BaseResponse<CategoryListEntity>> getMapCategories();

    /**
     * This is the only POST here. version, type and id go as separate form fields rather than path
     * segments, and the route sits under user/ instead of map/.
     */
    @FormUrlEncoded
    @POST("user/payResource/download")
    Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(@Field("version") String version, @Field("type") String type, @Field("id") String id);

    /**
     * Pages through paid maps, which decode into MapPayListEntity rather than MapListEntity.
     */
    @GET("map/map/pay/p/{page}")
    Observable<BaseResponse<MapPayListEntity>> getMapPayList(@Path("page") int page);

    /**
     * Fetches one collection's detail by id, while getMapCollectios pages through the collection
     * list itself.
     */
    @GET("map/map/collection/id/{id}")
    Observable<BaseResponse<MapCollectDetailEntity>> getMapCollectionsDetail(@Path("id") String id);

    @GET("map/map/collectionList/p/{page}")
    Observable<BaseResponse<MapCollectionsListEntity>> getMapCollectios(@Path("page") int page);
}
