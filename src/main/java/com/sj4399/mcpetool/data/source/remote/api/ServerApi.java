/*
 * Retrofit turns each method into a GET request, putting the argument into the {page} or {id} path
 * segment. RxJava emits the parsed BaseResponse once the request is subscribed.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Game server endpoints: the paged list and one server's detail.
 */
public interface ServerApi {

    /**
     * Page 2 requests server/server/home/p/2, relative to the base URL.
     */
    @GET("server/server/home/p/{page}")
    Observable<BaseResponse<ServerHomeEntity>> getServerHome(@Path("page") int page);

    @GET("server/server/detail/id/{id}")
    Observable<BaseResponse<ServerEntity>> getServerDetail(@Path("id") String id);
}
