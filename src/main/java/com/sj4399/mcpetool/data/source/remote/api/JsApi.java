/*
 * Declares the JS plugin calls: paged home, ranking and category listings, detail by id, the
 * category catalogue, and related plugins for an id.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface JsApi {

    @GET("plugin/plugin/home/p/{page}")
    Observable<BaseResponse<JsHomeEntity>> loadJsHome(@Path("page") int page);

    /**
     * Ranking fixes the type segment in the path, whereas loadJsByCategory passes type and id as
     * parameters. All list results decode into JsListEntity.
     */
    @GET("plugin/plugin/list/type/ranking/p/{page}")
    Observable<BaseResponse<JsListEntity>> loadJsRankList(@Path("page") int page);

    /**
     * Example: type "cat", id "5" and page 2 request plugin/plugin/list/type/cat/id/5/p/2.
     */
    @GET("plugin/plugin/list/type/{type}/id/{id}/p/{page}")
    Observable<BaseResponse<JsListEntity>> loadJsByCategory(@Path("type") String type, @Path("id") String id, @Path("page") int page);

    @GET("plugin/plugin/detail/id/{id}")
    Observable<BaseResponse<JsNormalEntity>> loadJsDetail(@Path("id") String id);

    @GET("plugin/plugin/category")
    Observable<BaseResponse<CategoryListEntity>> loadJsCategories();

    @GET("plugin/plugin/related/id/{id}")
    Observable<BaseResponse<JsListEntity>> getRecommendList(@Path("id") String id);
}
