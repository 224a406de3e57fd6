package com.sj4399.mcpetool.download.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The old lists' images in memory, by URL, the least used dropped first.
 */
public class ImageCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap getBitmap(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static void putBitmap(String url, Bitmap bitmap) {
        CACHE.put(url, bitmap);
    }
}
