package com.sj4399.mcpetool.data.service;

import android.content.Context;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.service.converter.StringConverterFactory;
import com.sj4399.mcpetool.data.service.interceptor.AddForumCookieInterceptor;
import com.sj4399.mcpetool.data.service.interceptor.CacheInterceptor;
import com.sj4399.mcpetool.data.service.interceptor.HttpLoggingInterceptor;
import com.sj4399.mcpetool.data.service.interceptor.PlainRequestInterceptor;
import com.sj4399.mcpetool.data.service.interceptor.ProgressUploadInterceptor;
import com.sj4399.mcpetool.data.service.interceptor.ReceivedForumCookieInterceptor;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every base URL of the app is defined here.
 * <p>
 * One setting: the Java system property {@code mcpetool.server} (e.g. http://127.0.0.1:8080). When
 * it is set, every URL http://host/path is sent to server/host/path instead (see {@link #url}); when
 * it is unset, the URLs below are used as they are. The mapping is applied to each request as it
 * goes out, so services made before the setting changed follow it too.
 */
public class ApiFactory {

    public static final String SERVER_PROPERTY = "mcpetool.server";

    /** 内容接口 (资源, 资讯, 视频, 用户, 动态 ...) */
    private static final String BASE_URL = "http://api.example/";
    /** 论坛接口 */
    private static final String FORUM_URL = "http://bbs.api.example/";
    /** 版本更新接口 */
    private static final String LEGACY_URL = "http://update.api.example/";
    /** 投稿上传接口 */
    private static final String SECONDARY_URL = "http://upload.api.example/";

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static OkHttpClient baseClient;

    private static Cache httpCache;

    /**
     * Sends each request to the address that {@link #url} maps it to.
     */
    public static final Interceptor SERVER_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String mapped = url(request.url().toString());
            if (!mapped.equals(request.url().toString())) {
                request = request.newBuilder().url(mapped).build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * Maps a literal URL onto the server named by {@code mcpetool.server}: http://host/path becomes
     * server/host/path. Unchanged when the property is unset, or when the URL already points at
     * the server.
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.length() == 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (url.startsWith(server + "/")) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        return server + "/" + url.substring(schemeEnd + 3);
    }

    /**
     * 内容接口, with the HTTP cache (responses kept 5 min, 48 h when offline).
     */
    public static <T> T createService(Class<T> serviceClass) {
        OkHttpClient.Builder builder = newClient()
                .addInterceptor(new PlainRequestInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor());
        Context context = McpeApplication.getContext();
        if (context != null) {
            builder.cache(sharedCache(context));
        }
        return create(serviceClass, BASE_URL, builder, null);
    }

    /**
     * 内容接口, no cache.
     */
    public static <T> T createPlainService(Class<T> serviceClass) {
        return createPlainServiceForUrl(serviceClass, BASE_URL, null);
    }

    /**
     * A plain service on its own base URL. With a charset, String results are read as text in it.
     */
    public static <T> T createPlainServiceForUrl(Class<T> serviceClass, String baseUrl, String charset) {
        return create(serviceClass, baseUrl, newClient().addInterceptor(new PlainRequestInterceptor()), charset);
    }

    /**
     * 论坛接口: sends the stored forum cookies and keeps the Pauth cookie the forum sets.
     */
    public static <T> T createMyService(Class<T> serviceClass) {
        OkHttpClient.Builder builder = newClient()
                .addInterceptor(new AddForumCookieInterceptor())
                .addInterceptor(new ReceivedForumCookieInterceptor());
        return create(serviceClass, FORUM_URL, builder, "utf-8");
    }

    /**
     * 版本更新接口.
     */
    public static <T> T createLegacyService(Class<T> serviceClass) {
        return create(serviceClass, LEGACY_URL, newClient().addInterceptor(new PlainRequestInterceptor()), null);
    }

    /**
     * 上传接口: the request body reports its progress (UploadProgressEvent).
     */
    public static <T> T createSecondaryService(Class<T> serviceClass) {
        return create(serviceClass, SECONDARY_URL, newClient().addInterceptor(new ProgressUploadInterceptor()), null);
    }

    private static synchronized Cache sharedCache(Context context) {
        if (httpCache == null) {
            httpCache = new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
        }
        return httpCache;
    }

    private static synchronized OkHttpClient.Builder newClient() {
        if (baseClient == null) {
            baseClient = new OkHttpClient();
        }
        // The first interceptor maps every address (base URLs and @Url ones) by the setting.
        return baseClient.newBuilder().addInterceptor(SERVER_INTERCEPTOR);
    }

    private static <T> T create(Class<T> serviceClass, String baseUrl, OkHttpClient.Builder client, String charset) {
        client.addInterceptor(new HttpLoggingInterceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        if (charset != null) {
            builder.addConverterFactory(StringConverterFactory.create(charset));
        }
        return builder.addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
