/*
 * Retrofit GETs for articles: a home summary with no parameters, a paged list by numeric type, and
 * one article's detail looked up by type and id.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface NewsApi {

    @GET("article/article/home")
    Observable<BaseResponse<NewsHomeEntity>> getNewsHomeList();

    /**
     * The int type is written into the path in decimal, so type 2 and page 1 give
     * article/article/list/type/2/p/1.
     */
    @GET("article/article/list/type/{type}/p/{page}")
    Observable<BaseResponse<NewsListEntity>> getNewsList(@Path("type") int type, @Path("page") int page);

    @GET("article/article/detail/type/{type}/id/{id}")
    Observable<BaseResponse<NewsItemEntity>> getNewsDetail(@Path("type") int type, @Path("id") String id);
}
