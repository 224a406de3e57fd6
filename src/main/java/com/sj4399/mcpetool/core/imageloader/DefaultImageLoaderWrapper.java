/*
 * Loads images into views through Glide and turns some results into custom drawables. Most network
 * loads wrap the URL in a GlideUrl with a fixed User-Agent header, decode it as a bitmap, and pass
 * through applyOptions. applyOptions adds placeholder and error resources, then hands the request
 * to a caller-supplied BitmapImageViewTarget or straight to the ImageView. The circle, rounded and
 * skin variants differ only in that target, whose setResource builds the drawable. Local loads
 * bypass both caches, GIF loads cache the source data, and every Glide request starts from the one
 * Context given at construction.
 */
package com.sj4399.mcpetool.core.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.transform.BlurTransform;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.imageloader.transform.CircleBorderTransform;
import com.sj4399.mcpetool.core.imageloader.transform.RoundedCornersTransform;

/**
 * 使用Glide实现ImageLoaderWrapper
 */
public class DefaultImageLoaderWrapper implements ImageLoaderWrapper {

    /**
     * Used for every Glide.with call and for resources when building drawables; if it is an
     * Activity, pausing and resuming first check whether it is finishing.
     */
    private Context context;

    public DefaultImageLoaderWrapper(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl) {
        // The default options give a gray placeholder and no error resource.
        loadInternal(imageView, imageUrl,
                new ImageLoaderOptions.Builder()
                        .setPlaceholder(R.color.gray)
                        .build(), null);
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl, ImageLoaderOptions options) {
        loadInternal(imageView, imageUrl, options, null);
    }

    @Override
    public void loadCircleImage(final ImageView imageView, String imageUrl, final ImageLoaderOptions options) {
        // The target wraps the decoded bitmap in a RoundedBitmapDrawable drawn as a circle.
        // Placeholder and error still come from options, which may be null here.
        loadInternal(imageView, imageUrl, options, new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadCircleHeadPortrait(final ImageView imageView, String imageUrl) {
        // A null URL falls back to the bundled default head portrait, so load receives either an
        // Integer resource id or a GlideUrl.
        Object glideUrl = null;
        if (imageUrl != null) {
            glideUrl = new GlideUrl(imageUrl,
                    new LazyHeaders.Builder()
                            .addHeader("User-Agent", "app.example.mcpetool")
                            .build());
        }
        // This path applies CircleBorderTransform and sets no placeholder, error or cache
        // strategy, so Glide's defaults apply.
        Glide.with(context)
                .load(glideUrl == null ? Integer.valueOf(R.drawable.icon_default_headportrait) : glideUrl)
                .asBitmap()
                .transform(new CircleBorderTransform(this.context))
                .into(imageView);
    }

    @Override
    public void loadRoundedImage(final ImageView imageView, String imageUrl, final ImageLoaderOptions options) {
        // Unlike the circle variant, options must be non-null here even though applyOptions
        // accepts null, because setResource reads the corner radius when the bitmap arrives. The
        // radius is given in dp and converted with DensityUtils.dp2px.
        loadInternal(imageView, imageUrl, options, new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(DensityUtils.dp2px(context, options.getCornerRadius()));
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadSkinImage(final ImageView imageView, String url) {
        // Skin images get empty options, so no placeholder or error is set. The target wraps the
        // bitmap in a SkinImageDrawable, which shows only a fixed crop of it.
        loadInternal(imageView, url, new ImageLoaderOptions.Builder().build(),
                new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        SkinImageDrawable skinImageDrawable = SkinImageDrawable.create(context, resource);
                        imageView.setImageDrawable(skinImageDrawable);
                    }
                });
    }

    @Override
    public void loadSkinImage(ImageView imageView, Bitmap resource) {
        // Skips Glide entirely and wraps an already decoded bitmap the same way as the URL
        // variant.
        SkinImageDrawable skinImageDrawable = SkinImageDrawable.create(context, resource);
        imageView.setImageDrawable(skinImageDrawable);
    }

    @Override
    public void resumeRequests() {
        // Only a finishing Activity blocks the call; any other Context always resumes.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void pauseRequest() {
        // Same guard as resumeRequests, so a finishing Activity's requests are left untouched.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            Glide.with(context).pauseRequests();
        }
    }

    private void loadInternal(ImageView imageView, String imageUrl, ImageLoaderOptions options, BitmapImageViewTarget target) {
        // Every network bitmap load here builds this same header-bearing GlideUrl before asking
        // for a bitmap decode.
        GlideUrl glideUrl = new GlideUrl(imageUrl,
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "app.example.mcpetool")
                        .build());
        applyOptions(imageView, Glide.with(context).load(glideUrl).asBitmap(), options, target);
    }

    private void loadInternalWithListener(ImageView imageView, String imageUrl, ImageLoaderOptions options, BitmapImageViewTarget target, RequestListener loadListener) {
        GlideUrl glideUrl = new GlideUrl(imageUrl,
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "app.example.mcpetool")
                        .build());
        // Same as loadInternal, except the listener is attached before the request goes to its
        // target.
        applyOptionsWithListener(imageView, Glide.with(context).load(glideUrl).asBitmap(), options, target, loadListener);
    }

    private <T> void applyOptions(ImageView imageView, BitmapTypeRequest<T> dm, ImageLoaderOptions options, BitmapImageViewTarget target) {
        // A zero id means unset, because the Builder leaves ints at zero and Android resource ids
        // are never zero. Null options skip both resources.
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.placeholder(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.error(options.getErrorResId());
        }
        // ALL keeps both the original download and the decoded, resized result on disk.
        dm.diskCacheStrategy(DiskCacheStrategy.ALL);
        // A custom target replaces Glide's own ImageView handling, so the view shows only what
        // that target's setResource puts there.
        if (target != null) {
            dm.into(target);
        } else {
            dm.into(imageView);
        }
    }

    private <T> void applyOptionsWithListener(ImageView imageView, BitmapTypeRequest<T> dm, ImageLoaderOptions options, BitmapImageViewTarget target, RequestListener loadListener) {
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.placeholder(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.error(options.getErrorResId());
        }
        dm.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (target != null) {
            // The listener is told of success or failure of the same request that then fills the
            // target or view.
            dm.listener(loadListener).into(target);
        } else {
            dm.listener(loadListener).into(imageView);
        }
    }

    @Override
    public void loadBlurImage(ImageView iv, String bookCoverUrl, int radius) {
        // Blur loads skip applyOptions, so there is no placeholder, error or explicit disk
        // strategy. The radius goes straight to BlurTransform.
        GlideUrl glideUrl = new GlideUrl(bookCoverUrl,
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "app.example.mcpetool")
                        .build());
        Glide.with(context).load(glideUrl).asBitmap()
                .transform(new BlurTransform(context, radius))
                .into(iv);
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl, RequestListener loadListener) {
        // Same gray-placeholder defaults as the two-argument loadImage, with the caller's listener
        // attached.
        loadInternalWithListener(imageView, imageUrl,
                new ImageLoaderOptions.Builder()
                        .setPlaceholder(R.color.gray)
                        .build(), null, loadListener);
    }

    @Override
    public void loadImage(String imageUrl, final ImageLoaderFactory.loadBitmapCallback callback) {
        GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("User-Agent", "app.example.mcpetool")
                .build());

        // No view is involved. A SimpleTarget built with no size arguments receives the bitmap at
        // its original size and passes it to the Bitmap overload of onComple.
        Glide.with(this.context).load(glideUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        // The raw SimpleTarget hands over an Object; the cast holds because the
                        // request was built with asBitmap.
                        onBitmapReady((Bitmap) resource, glideAnimation);
                    }

                    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.onComple(bitmap);
                    }
                });
    }

    /**
     * 加载本地图片
     */
    @Override
    public void loadLocalImage(ImageView imageView, String url, ImageLoaderOptions options) {
        // Both caches are bypassed, so the file is read and decoded on every call and changes to
        // it show at once.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    @Override
    public void loadLocalCircleImage(ImageView imageView, String url, int defaultResId) {
        // Decoded as a bitmap so RoundedCornersTransform can run, with defaultResId handed to that
        // transform. Caches are bypassed as in the other local loads.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .transform(new RoundedCornersTransform(context, defaultResId))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    @Override
    public void loadLocalImage(ImageView imageView, int resId, ImageLoaderOptions options) {
        // Loads a drawable resource by id, bypassing both caches.
        Glide.with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    @Override
    public void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options) {
        // With no callback, the GIF goes into the view.
        loadGifInternal(imageView, url, options, null, null);
    }

    @Override
    public void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options, ImageLoaderFactory.loadBitmapCallback callback) {
        // With a callback, the decoded GifDrawable goes to the callback and the view is not
        // filled.
        loadGifInternal(imageView, url, options, null, callback);

    }

    private void loadGifInternal(ImageView imageView, String gifUrl, ImageLoaderOptions options, BitmapImageViewTarget target, ImageLoaderFactory.loadBitmapCallback callback) {
        GlideUrl glideUrl = new GlideUrl(gifUrl,
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "app.example.mcpetool")
                        .build());
        // asGif asks for an animated GIF decode, so the result is a GifDrawable rather than a
        // bitmap.
        applyGifOptions(imageView, Glide.with(context).load(glideUrl).asGif(), options, callback);
    }


    private <T> void applyGifOptions(ImageView imageView, GifTypeRequest<T> dm, ImageLoaderOptions options, final ImageLoaderFactory.loadBitmapCallback callback) {
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.placeholder(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.error(options.getErrorResId());
        }
        // SOURCE keeps only the original bytes on disk, which a GIF needs in order to be decoded
        // again with all its frames.
        dm.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        // dontAnimate stops the crossfade when the result replaces the placeholder.
        dm.dontAnimate();
        if (callback != null) {
            dm.into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    // The cast holds because the request was built with asGif, and it selects the
                    // GifDrawable overload of onComple.
                    onGifReady((GifDrawable) resource, glideAnimation);
                }

                public void onGifReady(GifDrawable gifDrawable, GlideAnimation<? super GifDrawable> glideAnimation) {
                    callback.onComple(gifDrawable);
                }
            });
        } else {
            dm.into(imageView);
        }
    }
}
