/*
 * Keeps loaded bitmaps in memory, keyed by their URL, and evicts the least recently used one when
 * full.
 */
package cn.m4399.support.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The memory cache of the images that {@link GRequestQueue#getImageLoader()} loads.
 */
public class GImageCache implements ImageLoader.ImageCache {
    /**
     * LruCache's default sizeOf counts entries, so this holds at most 20 bitmaps, whatever their
     * byte size.
     */
    private static final int MAX_SIZE = 20;

    private final LruCache<String, Bitmap> mCache = new LruCache<>(MAX_SIZE);

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
