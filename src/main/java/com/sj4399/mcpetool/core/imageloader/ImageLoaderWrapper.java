/*
 * Declares the image loading calls the app makes, and ImageLoaderFactory supplies the Glide-based
 * implementation.
 */
package com.sj4399.mcpetool.core.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/**
 * 图片加载接口
 */
public interface ImageLoaderWrapper {


    /**
     * 加载普通图片，使用网络图片的请求头User-Agent
     */
    void loadImage(ImageView imageView, String imageUrl);

    /**
     * 使用指定的ImageLoaderOptions加载图片
     */
    void loadImage(ImageView imageView, String imageUrl, ImageLoaderOptions options);

    /**
     * 加载圆形图片
     */
    void loadCircleImage(ImageView imageView, String imageUrl, ImageLoaderOptions options);

    /**
     * 加载圆形头像
     */
    void loadCircleHeadPortrait(ImageView imageView, String imageUrl);

    /**
     * 加载圆角图片
     */
    void loadRoundedImage(ImageView imageView, String imageUrl, ImageLoaderOptions options);

    /**
     * 加载皮肤图片
     */
    void loadSkinImage(ImageView imageView, String url);

    /**
     * 直接加载Bitmap为皮肤图片
     */
    void loadSkinImage(ImageView imageView, Bitmap bitmap);

    /**
     * Resume manaual requests
     */
    void resumeRequests();

    /**
     * Pause manaual requests
     */
    void pauseRequest();

    /**
     * Same defaults as the two-argument loadImage, with the listener told of success or failure.
     */
    void loadImage(ImageView imageView, String imageUrl, RequestListener listener);

    /**
     * 加载图片模糊
     *
     * @param radius    模糊半径
     */
    void loadBlurImage(ImageView imageView, String imageUrl, int radius);

    /**
     * Fetches the bitmap without a view and delivers it through the Bitmap overload of the
     * callback.
     */
    void loadImage(String imageUrl, ImageLoaderFactory.loadBitmapCallback callback);

    /**
     * 加载本地图片
     */
    void loadLocalImage(ImageView imageView, String url, ImageLoaderOptions options);

    /**
     * defaultResId is passed on to the implementation's rounded-corners transform.
     */
    void loadLocalCircleImage(ImageView imageView, String url, int defaultResId);

    /**
     * Loads a drawable resource by id rather than a path.
     */
    void loadLocalImage(ImageView imageView, int resId, ImageLoaderOptions options);

    /**
     * 加载gif图片
     */
    void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options);

    /**
     * With a callback, the GIF goes to the callback's GifDrawable overload instead of the view.
     */
    void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options, ImageLoaderFactory.loadBitmapCallback callback);
}
