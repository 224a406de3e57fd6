/*
 * Retrofit endpoints behind the search screens: hot keywords for a numeric type, the game versions
 * used to filter resource searches, related and hot user suggestions, and one shared search URL
 * queried for users, maps, skins, JS, videos, textures and news. The shared-URL methods differ
 * only in the response entity they parse and in whether they send a gameVersions filter. The
 * request itself is told apart only by its type query value, so each method must be called with
 * the type code whose reply matches the entity it parses.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.IdTitleEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.SearchHotListEntity;
import com.sj4399.mcpetool.data.source.entities.SearchRelatedListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchApi {

    String url="user/search/list";

    /**
     * 获得搜索热搜列表
     */
    @GET("user/search/hot/type/{type}")
    Observable<BaseResponse<StringListEntity>> getSearchHot(@Path("type") int type);

    /**
     * 获取搜索的资源versions
     */
    @GET("setting/game/gameVersions")
    Observable<BaseResponse<Map<String, List<IdTitleEntity>>>> getSupportedResSearchVersions();

    /**
     * 用户名搜索
     */
    @GET(url)
    Observable<BaseResponse<UserSearchListEntity>> getSearchUser(@Query("type") int type, @Query("keywords") String keywords, @Query("p") int p);


    /**
     * 搜素地图
     */
    @GET(url)
    Observable<BaseResponse<MapListEntity>> getSearchMap(@Query("type") int type,
                                                 @Query("keywords") String keywords,
                                                 @Query("gameVersions") String gameVersion,
                                                 @Query("p") int page);


    /**
     * 搜索皮肤资源
     */
    @GET(url)
    Observable<BaseResponse<SkinListEntity>> getSearchSkin(@Query("type") int type,
                                                           @Query("keywords") String keywords,
                                                           @Query("p") int page);

    /**
     * 搜索JS资源
     */
    @GET(url)
    Observable<BaseResponse<JsListEntity>> getSearchJs(@Query("type") int type,
                                               @Query("keywords") String keywords,
                                               @Query("gameVersions") String gameVersions,
                                               @Query("p") int page);

    /**
     * 搜素视频资源
     */
    @GET(url)
    Observable<BaseResponse<VideoListEntity>> getSearchVideo(@Query("type") int type,
                                                             @Query("keywords") String keywords,
                                                             @Query("p") int page);

    /**
     * 搜素材质资源
     */
    @GET(url)
    Observable<BaseResponse<TextureListEntity>> getSearchTexture(@Query("type") int type,
                                                                 @Query("keywords") String keywords,
                                                                 @Query("gameVersions") String gameVersions,
                                                                 @Query("p") int page);

    /**
     * 搜索资讯
     */
    @GET(url)
    Observable<BaseResponse<NewsListEntity>> getSearchNews(@Query("type") int type,
                                                           @Query("keywords") String keywords,
                                                           @Query("p") int page);

    /**
     * 获得搜索相关用户列表
     */
    @GET("interest/interest/related")
    Observable<BaseResponse<SearchRelatedListEntity>> getRelatedUser();

    /**
     * 获得搜索热门用户列表
     */
    @GET("interest/interest/hot")
    Observable<BaseResponse<SearchHotListEntity>> getHotUser();

}
