/*
 * Declares the splash request, which returns the splash entity. It also declares a raw image
 * download by URL.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import okhttp3.ResponseBody;

import rx.Observable;

public interface SplashService {

    Observable<BaseResponse<SplashEntity>> getSplash(String id);

    /**
     * Returns the unparsed OkHttp ResponseBody, so reading the bytes and closing the body are left
     * to the caller.
     */
    Observable<ResponseBody> getImage(String url);
}

