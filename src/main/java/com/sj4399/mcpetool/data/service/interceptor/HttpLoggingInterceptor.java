/*
 * Logs each request's URL, connection and headers before sending, then the response's URL, headers
 * and elapsed time.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp日志拦截器
 */
public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Logger.debug("HttpLoggingInterceptor", String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns logs as 12.3ms. The
        // response URL can differ from the request's after a redirect.
        Logger.debug("HttpLoggingInterceptor", String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }
}
