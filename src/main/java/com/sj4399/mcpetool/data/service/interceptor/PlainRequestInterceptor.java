/*
 * Gives BaseApiInterceptor a builder that keeps the original method and body, so only the base
 * class's URL and header changes apply.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import okhttp3.Request;

/**
 * 默认请求拦截器
 */
public class PlainRequestInterceptor extends BaseApiInterceptor {

    @Override
    protected Request.Builder buildRequest(Request originRequest) {
        Request.Builder builder = originRequest.newBuilder();
        builder.method(originRequest.method(), originRequest.body());
        return builder;
    }
}
