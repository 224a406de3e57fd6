/*
 * Declares the texture endpoints as a Retrofit service interface. Each method maps to a relative
 * path resolved against the client's base URL, fills its {placeholders} from @Path arguments, and
 * returns an Observable of a BaseResponse wrapping the typed entity. getDownloadUrl is the only
 * POST. It sends version, type and id as form-encoded body fields rather than in the path.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureHomeEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedDownloadUrlEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface TextureApi {

    /**
     * 获取材质的首页数据
     *
     * @param page 页码
     * @return {@link TextureHomeEntity}
     */
    @GET("material/material/home/p/{page}")
    Observable<BaseResponse<TextureHomeEntity>> getHomeData(@Path("page") int page);

    /**
     * 获取材质分类信息
     */
    @GET("material/material/category")
    Observable<BaseResponse<CategoryListEntity>> getCategories();

    /**
     * 获取推荐材质列表
     */
    @GET("material/material/related/id/{id}")
    Observable<BaseResponse<TextureListEntity>> getRecommendList(@Path("id") String id);

    /**
     * 获取材质列表
     *
     * @param type 类型
     * @param id   id
     * @param p    页码
     */
    @GET("material/material/list/type/{type}/id/{id}/p/{page}")
    Observable<BaseResponse<TextureListEntity>> getClassifyList(@Path("type") String type, @Path("id") String id, @Path("page") int p);

    /**
     * 获取材质详情数据
     */
    @GET("material/material/detail/id/{id}")
    Observable<BaseResponse<TextureEntity>> getDetail(@Path("id") String id);

    /**
     * 获取付费材质列表
     *
     * @param p 页码
     */
    @GET("material/material/pay/p/{page}")
    Observable<BaseResponse<TexturePayListEntity>> getTexturePayList(@Path("page") int p);

    /**
     * 获取已解锁资源的下载地址
     *
     * @param type    类型
     * @param id      id
     */
    @FormUrlEncoded
    @POST("user/payResource/download")
    Observable<BaseResponse<UnlockedDownloadUrlEntity>> getDownloadUrl(@Field("version") String version, @Field("type") String type,
                                                                       @Field("id") String id);

}
