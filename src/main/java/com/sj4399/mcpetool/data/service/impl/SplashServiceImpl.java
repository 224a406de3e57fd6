/*
 * Implements SplashService by delegating to a SplashApi from ApiFactory.createPlainService.
 * getSplash yields a parsed response, while getImage returns the raw ResponseBody for the given
 * URL, which the subscriber must read and close.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.SplashService;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.SplashApi;

import okhttp3.ResponseBody;
import rx.Observable;

public class SplashServiceImpl implements SplashService {
    SplashApi api = ApiFactory.createPlainService(SplashApi.class);

    @Override
    public Observable<BaseResponse<SplashEntity>> getSplash(String id) {
        return api.getSplash(id);
    }

    @Override
    public Observable<ResponseBody> getImage(String url) {
        return api.getImage(url);
    }
}
