/*
 * A single POST uploads a submission with a RequestBody the caller builds, which is sent as-is,
 * and returns a bare BaseResult.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SubmissionUploadApi {
    /**
     * 投稿提交
     */
    @POST("user/resource/upload")
    Observable<BaseResult> uploadResource(@Body RequestBody body);
}
