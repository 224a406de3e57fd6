/*
 * Declares calls for favourites: paged favourite lists, setting a favourite with a prebuilt
 * request body, and fetching all favourites of a user id. The five list methods share one path and
 * differ only in the entity the response is converted into. The caller therefore chooses both the
 * type number and the method, and nothing here checks that the two agree.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Describe: 我的收藏Api
 */
public interface FavoriteApi {

    /**
     * 获取我的收藏(视频/图片/JS/地图/皮肤)列表.
     *
     * @param type 类型
     * @param page 页数
     */
    @GET("user/favorite/list/type/{type}/p/{page}") Observable<BaseResponse<VideoListEntity>> getFavoriteVideo(@Path("type") int type, @Path("page") int page);

    /**
     * Same request as getFavoriteVideo; only the response entity differs. A type value that names
     * another category would still be parsed as TextureListEntity.
     */
    @GET("user/favorite/list/type/{type}/p/{page}") Observable<BaseResponse<TextureListEntity>> getFavoriteTexture(@Path("type") int type, @Path("page") int page);

    @GET("user/favorite/list/type/{type}/p/{page}") Observable<BaseResponse<JsListEntity>> getFavoriteJS(@Path("type") int type, @Path("page") int page);

    @GET("user/favorite/list/type/{type}/p/{page}") Observable<BaseResponse<MapListEntity>> getFavoriteMap(@Path("type") int type, @Path("page") int page);

    /**
     * The last of the five overloads of the shared favourites route. Type and page are both plain
     * path segments, e.g. type 5 and page 1 give user/favorite/list/type/5/p/1.
     */
    @GET("user/favorite/list/type/{type}/p/{page}") Observable<BaseResponse<SkinListEntity>> getFavoriteSkin(@Path("type") int type, @Path("page") int page);


    /**
     * 设置收藏.
     */
    @POST("user/favorite/setting") Observable<BaseResponse<ResourceEntity>> setFavorite(@Body RequestBody body);

    /**
     * 获取用户所有的收藏.
     */
    @GET("user/favorite/home/userId/{userId}") Observable<BaseResponse<Object>> getAllFavorite(@Path("userId") String order);
}
