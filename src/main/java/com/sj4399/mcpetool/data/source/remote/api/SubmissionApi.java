/*
 * Retrofit endpoints for a user's submitted resources: an untyped overview, paged lists for skins,
 * maps, textures and JS plugins, deletion by type and id, and the upload configuration for each
 * type. The four list methods hit the same URL and differ only in the entity they parse, so the
 * type argument passed must match the method chosen.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * deleteSubmission sends type and id as form fields and returns a bare BaseResult rather than a
 * typed BaseResponse. The list calls put userId, type and page into the path, so user "7", type
 * "t" and page 1 request user/user/resource/userId/7/type/t/p/1.
 */
public interface SubmissionApi {

    /**
     * 投稿列表
     */
    @GET("user/user/home/userId/{userId}")
    Observable<BaseResponse<Object>> getAllSubmissionList(@Path("userId") String userId);

    /**
     * 投稿删除
     */
    @FormUrlEncoded
    @POST("user/resource/del")
    Observable<BaseResult> deleteSubmission(@Field("type") String type, @Field("id") String id);


    /**
     * 获得皮肤投稿列表.
     */
    @GET("user/user/resource/userId/{userId}/type/{type}/p/{page}")
    Observable<BaseResponse<SkinListEntity>> getAllSkinSubmission(@Path("userId") String userId, @Path("type") String typeSkin,
                                                                  @Path("page") int currIndex);

    /**
     * 获得地图投稿列表.
     */
    @GET("user/user/resource/userId/{userId}/type/{type}/p/{page}")
    Observable<BaseResponse<MapListEntity>> getAllMapSubmission(@Path("userId") String userId,
                                                                @Path("type") String typeMap, @Path("page") int
                                                                        currIndex);

    /**
     * 获得材质投稿列表.
     */
    @GET("user/user/resource/userId/{userId}/type/{type}/p/{page}")
    Observable<BaseResponse<TextureListEntity>> getAllTextureSubmission(@Path("userId") String userId,
                                                                        @Path("type") String typeTex, @Path
                                                                                ("page") int currIndex);

    /**
     * 获得插件投稿列表.
     */
    @GET("user/user/resource/userId/{userId}/type/{type}/p/{page}")
    Observable<BaseResponse<JsListEntity>> getAllJsPluginSubmission(@Path("userId") String userId,
                                                                    @Path("type") String typePlugin, @Path("page")
                                                                            int currIndex);

    /**
     * 投稿配置
     */
    @GET("user/resource/config/type/{type}")
    Observable<BaseResponse<SubmissionConfigsEntity>> getSubmissionConfig(@Path("type") String type);
}
