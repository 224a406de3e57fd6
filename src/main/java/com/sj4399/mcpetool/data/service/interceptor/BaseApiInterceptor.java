/*
 * Rewrites each API request before it goes out. It adds the client version to the URL, replaces
 * the headers with a login Cookie and a fixed User-Agent, and lets a subclass choose the method
 * and body through buildRequest. After the call, the server's Date header is copied into the
 * shared McpeApplication.sCurrentServerMillis, with the device clock as the fallback. The URL and
 * headers set here always overwrite whatever the subclass's builder carried.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.util.DeviceIdManager;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.preference.PreviewPreference;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        //填充httpurl
        HttpUrl.Builder urlBuilder = originRequest.url().newBuilder().scheme(originRequest.url().scheme()).host(originRequest.url().host());

        // A URL with no query gets the version as path segments, so /list becomes
        // /list/version/2.4.4. A URL with a query gets it as a parameter instead, so ?page=1
        // becomes ?page=1&version=2.4.4.
        int querySize = originRequest.url().querySize();
        String previewMode = String.valueOf(PreviewPreference.getPreviewMode());
        if (querySize == 0) {
            urlBuilder.addPathSegment("version").addPathSegment("2.4.4");
            if ("guanwang".equals("preview")) {
                urlBuilder.addPathSegment("preview").addPathSegment(previewMode);
            }
        } else {
            urlBuilder.addQueryParameter("version", "2.4.4");
            if ("guanwang".equals("preview")) {
                urlBuilder.addQueryParameter("preview", previewMode);
            }
        }
        //填充header
        Headers.Builder headBuilder = new Headers.Builder();
        UserInfoEntitiy user = LoginSdkManager.getInstance().getUserInfo();
        // Only a logged-in user adds the Cookie, in the form
        // auth=A;authExpire=E;userId=U;device=D; without a user the request carries no Cookie at
        // all.
        if (user != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("auth").append('=').append(user.getAuth()).append(';');
            sb.append("authExpire").append('=').append(user.getAuthExpire()).append(';');
            sb.append("userId").append('=').append(user.getUserId()).append(';');
            sb.append("device").append('=').append(DeviceIdManager.getInstance().getDeviceId());
            headBuilder.add("Cookie", sb.toString());
        }
        String agent = headBuilder.get("User-Agent");
        Logger.debug("HttpPathInterceptor", "uaa-a----" + agent);
        headBuilder.add("User-Agent", "minecraft");

        //request
        Request.Builder requestBuilder = buildRequest(originRequest);
        // headers(...) replaces the whole header set, so every header on the original request is
        // dropped and only the Cookie and User-Agent built above are sent.
        requestBuilder.url(urlBuilder.build()).headers(headBuilder.build());
        Request finalRequest = requestBuilder.build();
        //发起调用
        Response response = null;
        // An IOException is logged and then passed on to the chain.
        try {
            response = chain.proceed(finalRequest);
            syncServerTime(response);
        } catch (IOException e) {
            Logger.debug("HttpPathInterceptor", e.getMessage(), e);
            throw e;
        }
        return response;
    }

    /**
     * Only the first Date header is read. A missing header (get(0) throws) or an unparsable one
     * sets the shared time to the device clock instead.
     */
    private void syncServerTime(Response response) {
        List<String> dateList = response.headers("Date");
        try {
            McpeApplication.sCurrentServerMillis = HttpDateParser.parseHttpDate(dateList.get(0));
            Logger.warn("HttpPathInterceptor", "okhttp:" + McpeApplication.sCurrentServerMillis);
        } catch (Exception e) {
            Logger.debug("HttpPathInterceptor", "okhttp:" + e.getMessage(), e);
            McpeApplication.sCurrentServerMillis = new Date().getTime();
        }
    }

    protected abstract Request.Builder buildRequest(Request originRequest);
}
