package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.service.cookie.CookieStorage;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用于保存论坛涉及的cookie
 */
public class ReceivedForumCookieInterceptor implements Interceptor {

    /**
     * Only Set-Cookie values containing "Pauth=" are kept, and the HashSet drops duplicates. If
     * any are found, the whole store is cleared and replaced. Responses without one leave stored
     * cookies untouched. Errors are logged; a failed call, which leaves no response, is passed on
     * as an I/O error.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(chain.request());
            List<String> setcookieList = originalResponse.headers("Set-Cookie");
            Logger.debug("ReceivedForumCookieInterceptor", "xxx-setcookie=" + setcookieList.size());
            if (!setcookieList.isEmpty()) {
                HashSet<String> authCookies = new HashSet<>();
                for (String cookie : setcookieList) {
                    if (cookie.contains("Pauth=")) {
                        authCookies.add(cookie);
                    }
                }
                if (!authCookies.isEmpty()) {
                    CookieStorage cookieStorage = new CookieStorage(McpeApplication.getContext());
                    cookieStorage.clearCookies();
                    cookieStorage.saveCookies(authCookies);
                }
            }
        } catch (Exception e) {
            Logger.warn("ReceivedForumCookieInterceptor", "e:" + e.toString());
            if (originalResponse == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        return originalResponse;
    }
}
