package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.service.cookie.CookieStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于添加论坛cookie
 */
public class AddForumCookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every stored cookie is added under the Cookie name; an empty store adds nothing. Any
        // exception, including a failed call, is logged and passed on as an I/O error.
        Response originalResponse = null;
        try {
            Request.Builder builder = chain.request().newBuilder();
            CookieStorage cookieStorage = new CookieStorage(McpeApplication.getContext());

            for (String cookie : cookieStorage.loadCookies()) {
                builder.addHeader("Cookie", cookie);
                Logger.debug("AddForumCookieInterceptor", "Adding Header: Cookie");
            }
            Request request = builder.build();
            originalResponse = chain.proceed(request);

        } catch (Exception e) {
            Logger.warn("AddForumCookieInterceptor", "e:" + e.toString());
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return originalResponse;
    }

}
