package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:
 * 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When offline, the request gets a different cache control before it proceeds.
        if (!NetworkUtils.isConnected(McpeApplication.getContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        // The response's Cache-Control is rewritten. Online, a cached copy stays fresh for 300 s
        // (5 min). Offline, stale entries are accepted for up to 172800 s (48 h).
        String cacheControl;
        if (NetworkUtils.isConnected(McpeApplication.getContext())) {
            cacheControl = "public, max-age=300";
        } else {
            cacheControl = "public, only-if-cached, max-stale=172800";
            Logger.debug("CacheInterceptor", "---offline--");
        }
        return chain.proceed(request)
                .newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
