/*
 * Same as the plain interceptor except that the body is wrapped in ProgressRequestBody, so uploads
 * report byte progress while BaseApiInterceptor still adds the version and headers.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import okhttp3.Request;

/**
 * 特殊请求拦截器（对请求提供进度监听）
 */
public class ProgressUploadInterceptor extends BaseApiInterceptor {

    @Override
    protected Request.Builder buildRequest(Request originRequest) {
        Request.Builder builder = originRequest.newBuilder();
        builder.method(originRequest.method(), new ProgressRequestBody(originRequest.body()));
        return builder;
    }
}
