/*
 * Builds one Netroid request queue with a disk cache in the app's cache folder, and one
 * ImageLoader on top of it, each on first use. Both getters are synchronized, so concurrent first
 * calls still make a single instance. addRequest and cancelRequests both go through this queue, so
 * cancelling by tag reaches the requests added here.
 */
package com.sj4399.mcpetool.Util;

import android.content.Context;

import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.Netroid;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.sj4399.mcpetool.McpeApplication;

import java.io.File;

/**
 * The old screens' one request queue and image loader, made on first use.
 */
public class ImageHelper {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context context = McpeApplication.getContext();
            // The cache holds 50 * 1024 * 1024 = 52,428,800 bytes, in cacheDir/netroid.
            requestQueue = newRequestQueue(context, new DiskCache(new File(context.getCacheDir(), "netroid"), 50 * 1024 * 1024));
        }
        return requestQueue;
    }

    /**
     * Makes a new queue on every call; only getRequestQueue keeps one.
     */
    public static RequestQueue newRequestQueue(Context context, DiskCache cache) {
        return Netroid.newRequestQueue(context, cache);
    }

    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue());
        }
        return imageLoader;
    }

    public static void setTimeout(Request<?> request, int timeoutMs) {
        // A retry count of 0 means a single attempt with the given timeout, so the backoff
        // multiplier of 1 never applies.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
    }

    public static void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    public static void cancelRequests(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
