/*
 * Declares one Retrofit GET returning a BaseResult with no typed payload.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import retrofit2.http.GET;

import rx.Observable;

public interface UserStateApi {

    @GET("user/user/checkLogin")
    Observable<BaseResult> check();
}
