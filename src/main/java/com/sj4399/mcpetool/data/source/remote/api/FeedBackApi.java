/*
 * Declares the feedback call, which posts a prebuilt request body and yields a BaseResult.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedBackApi {
    //反馈
    @POST("user/user/feedback")
    Observable<BaseResult> getFeedBackStatus(@Body RequestBody body);
}
