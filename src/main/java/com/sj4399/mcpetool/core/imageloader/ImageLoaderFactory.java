/*
 * create hands out a fresh DefaultImageLoaderWrapper on each call, bound to the given Context. The
 * callback has one overload per result kind, bitmap or GIF.
 */
package com.sj4399.mcpetool.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片加载工厂
 */
public class ImageLoaderFactory {

    /**
     * 可以用于更換ImageLoader的实现
     */
    public static ImageLoaderWrapper create(Context context) {
        return new DefaultImageLoaderWrapper(context);
    }

    public interface loadBitmapCallback {
        void onComple(com.bumptech.glide.load.resource.gif.GifDrawable bitmap);

        void onComple(Bitmap bitmap);
    }
}
