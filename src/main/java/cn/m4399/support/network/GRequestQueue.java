/*
 * Owns one lazily built Volley RequestQueue and ImageLoader for a Context. The queue is created by
 * the first enqueue or getImageLoader call. It sends through a HurlStack whose URLs are all
 * rewritten by ApiFactory.url, caches on disk under the app cache directory, and is started at
 * once. destruct stops it and drops both references, so the next use builds a fresh queue.
 */
package cn.m4399.support.network;

import android.content.Context;

import cn.m4399.support.ULog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * GRequestQueue 队列用来执行多个请求。
 */
public class GRequestQueue {

    public static final String CACHE_SUB_DIR = "m4399_sdk_cache";

    /**
     * Sends the pay servers' URLs where the setting of {@link ApiFactory#url} points them.
     */
    public static final HurlStack.UrlRewriter SERVER_URLS = new HurlStack.UrlRewriter() {
        // Runs for each request before the connection is opened, so the URL a request was built
        // with is replaced by whatever ApiFactory.url returns.
        @Override
        public String rewriteUrl(String originalUrl) {
            return ApiFactory.url(originalUrl);
        }
    };

    private Context          mContext;
    private RequestQueue     mRequestQueue;
    private ImageLoader      mImageLoader;
    private HttpStack        mHttpStack;

    /**
     * @param context 上下文对象
     */
    public GRequestQueue(Context context) {
        mContext = context;
    }

    private RequestQueue createQueue() {
        // The stack is kept across destruct, so a rebuilt queue reuses it.
        if (mHttpStack == null) {
            mHttpStack = new HurlStack(SERVER_URLS);
        }
        GNetwork network = new GNetwork(mHttpStack);

        File cacheDir = FileUtils.getFile(mContext.getCacheDir(), CACHE_SUB_DIR);
        RequestQueue queue = new RequestQueue(new DiskBasedCache
                (cacheDir), network);
        queue.start();
        return queue;
    }

    /**
     * 销毁资源
     */
    public void destruct() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
            mImageLoader = null;
        }
    }

    /**
     * 执行 Request
     *
     * @param request 任务
     */
    public void enqueue(GRequest request) {
        ULog.v("Enqueue a new request: [%d, %s, %s]", request.getMethod(), request.getUrl(),
                request.getParams());
        if (mRequestQueue == null) {
            mRequestQueue = createQueue();
        }
        mRequestQueue.add(request);
    }

    /**
     * 获取请求队列
     */
    public RequestQueue getQueue() {
        // Null before the first enqueue or getImageLoader call, and after destruct.
        return mRequestQueue;
    }

    /**
     * Get the image loader, creating the request queue if needed.
     */
    public ImageLoader getImageLoader() {
        if (mRequestQueue == null) {
            mRequestQueue = createQueue();
        }
        if (mImageLoader == null) {
            // Created on the same queue, so image loads share its threads and disk cache.
            mImageLoader = new ImageLoader(mRequestQueue, new GImageCache());
        }
        return mImageLoader;
    }
}
