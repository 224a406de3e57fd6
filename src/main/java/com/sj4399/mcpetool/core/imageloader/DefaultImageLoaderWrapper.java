package com.sj4399.mcpetool.core.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.d;
import com.bumptech.glide.load.model.h;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.b;
import com.bumptech.glide.request.target.g;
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
     * Held for the wrapper's lifetime. When it is an Activity, pause and resume check whether it
     * is finishing.
     */
    private Context context;

    public DefaultImageLoaderWrapper(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl) {
        // Defaults to a gray placeholder, with no error image.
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
        // A custom target replaces the view's default handling and shows the bitmap as a circular
        // drawable.
        loadInternal(imageView, imageUrl, options, new b(imageView) {
            @Override
            protected void a(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadCircleHeadPortrait(final ImageView imageView, String imageUrl) {
        // A null URL falls back to the default head-portrait resource as the model, so the view
        // still shows an avatar.
        Object glideUrl = null;
        if (imageUrl != null) {
            glideUrl = new d(imageUrl,
                    new h.a()
                            .a("User-Agent", "app.example.mcpetool")
                            .a());
        }
        i.b(context)
                .a(glideUrl == null ? Integer.valueOf(R.drawable.icon_default_headportrait) : glideUrl)
                .j()
                .a(new com.bumptech.glide.load.resource.bitmap.c[]{new CircleBorderTransform(this.context)})
                .a(imageView);
    }

    @Override
    public void loadRoundedImage(final ImageView imageView, String imageUrl, final ImageLoaderOptions options) {
        loadInternal(imageView, imageUrl, options, new b(imageView) {
            @Override
            protected void a(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // cornerRadius is in dp. For example, 4 dp on a density-2 screen gives about 8 px.
                circularBitmapDrawable.setCornerRadius(DensityUtils.dp2px(context, options.getCornerRadius()));
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadSkinImage(final ImageView imageView, String url) {
        // Default options leave placeholder and error at 0, so neither is applied.
        loadInternal(imageView, url, new ImageLoaderOptions.Builder().build(),
                new b(imageView) {
                    @Override
                    protected void a(Bitmap resource) {
                        SkinImageDrawable skinImageDrawable = SkinImageDrawable.create(context, resource);
                        imageView.setImageDrawable(skinImageDrawable);
                    }
                });
    }

    @Override
    public void loadSkinImage(ImageView imageView, Bitmap resource) {
        // Wraps an existing bitmap directly, with no request and no caching.
        SkinImageDrawable skinImageDrawable = SkinImageDrawable.create(context, resource);
        imageView.setImageDrawable(skinImageDrawable);
    }

    @Override
    public void resumeRequests() {
        // Skipped while the activity is finishing. A non-Activity context always proceeds.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            i.b(context).c();
        }
    }

    @Override
    public void pauseRequest() {
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            i.b(context).b();
        }
    }

    /**
     * Every network load goes through a URL object carrying the fixed User-Agent header.
     */
    private void loadInternal(ImageView imageView, String imageUrl, ImageLoaderOptions options, b target) {
        d glideUrl = new d(imageUrl,
                new h.a()
                        .a("User-Agent", "app.example.mcpetool")
                        .a());
        applyOptions(imageView, i.b(context).a(glideUrl).j(), options, target);
    }

    private void loadInternalWithListener(ImageView imageView, String imageUrl, ImageLoaderOptions options, b target, RequestListener loadListener) {
        d glideUrl = new d(imageUrl,
                new h.a()
                        .a("User-Agent", "app.example.mcpetool")
                        .a());
        applyOptionsWithListener(imageView, i.b(context).a(glideUrl).j(), options, target, loadListener);
    }

    private <T> void applyOptions(ImageView imageView, b_2<T> dm, ImageLoaderOptions options, b target) {
        // A resource id of 0 means "not set", so nothing is applied.
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.a(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.a(options.getErrorResId());
        }
        // DiskCacheStrategy.ALL is applied to every network load made through this path.
        dm.a(DiskCacheStrategy.ALL);
        // A custom target takes precedence over the plain image view.
        if (target != null) {
            dm.a(target);
        } else {
            dm.a(imageView);
        }
    }

    private <T> void applyOptionsWithListener(ImageView imageView, b_2<T> dm, ImageLoaderOptions options, b target, RequestListener loadListener) {
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.a(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.a(options.getErrorResId());
        }
        dm.a(DiskCacheStrategy.ALL);
        if (target != null) {
            dm.a(loadListener).a(target);
        } else {
            dm.a(loadListener).a(imageView);
        }
    }

    @Override
    public void loadBlurImage(ImageView iv, String bookCoverUrl, int radius) {
        d glideUrl = new d(bookCoverUrl,
                new h.a()
                        .a("User-Agent", "app.example.mcpetool")
                        .a());
        i.b(context).a(glideUrl).j()
                .a(new Transformation[]{new BlurTransform(context, radius)})
                .a(iv);
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl, RequestListener loadListener) {
        loadInternalWithListener(imageView, imageUrl,
                new ImageLoaderOptions.Builder()
                        .setPlaceholder(R.color.gray)
                        .build(), null, loadListener);
    }

    @Override
    public void loadImage(String imageUrl, final ImageLoaderFactory.loadBitmapCallback callback) {
        d glideUrl = new d(imageUrl, new h.a()
                .a("User-Agent", "app.example.mcpetool")
                .a());

        // The result reaches only the callback, so callback must not be null.
        i.b(this.context).a(glideUrl).j().a(DiskCacheStrategy.ALL)
                .a(new g() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        // The cast relies on the bitmap-typed request built above.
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
        // Local loads use DiskCacheStrategy.NONE because the source is already on the device.
        // options is not consulted here.
        i.b(context)
                .a(url)
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .a(imageView);
    }

    @Override
    public void loadLocalCircleImage(ImageView imageView, String url, int defaultResId) {
        // RoundedCornersTransform receives defaultResId, and local data is not disk-cached.
        i.b(context)
                .a(url)
                .j()
                .a(new com.bumptech.glide.load.resource.bitmap.c[]{new RoundedCornersTransform(context, defaultResId)})
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .a(imageView);
    }

    @Override
    public void loadLocalImage(ImageView imageView, int resId, ImageLoaderOptions options) {
        i.b(context)
                .a(resId)
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .a(imageView);
    }

    @Override
    public void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options) {
        loadGifInternal(imageView, url, options, null, null);
    }

    @Override
    public void loadGifImage(ImageView imageView, String url, ImageLoaderOptions options, ImageLoaderFactory.loadBitmapCallback callback) {
        loadGifInternal(imageView, url, options, null, callback);

    }

    private void loadGifInternal(ImageView imageView, String gifUrl, ImageLoaderOptions options, b target, ImageLoaderFactory.loadBitmapCallback callback) {
        d glideUrl = new d(gifUrl,
                new h.a()
                        .a("User-Agent", "app.example.mcpetool")
                        .a());
        // GIF loads also send the fixed User-Agent header.
        applyGifOptions(imageView, i.b(context).a(glideUrl).k(), options, callback);
    }


    private <T> void applyGifOptions(ImageView imageView, com.bumptech.glide.h<T> dm, ImageLoaderOptions options, final ImageLoaderFactory.loadBitmapCallback callback) {
        if (options != null && options.getPlaceholderResId() != 0) {
            dm.b(options.getPlaceholderResId());
        }
        if (options != null && options.getErrorResId() != 0) {
            dm.b(options.getErrorResId());
        }
        // DiskCacheStrategy.SOURCE keeps only the original GIF data on disk.
        dm.a(DiskCacheStrategy.SOURCE);
        dm.d();
        // When a callback is given, the view is never loaded and the caller must display the GIF.
        if (callback != null) {
            dm.a(new g() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    onGifReady((com.bumptech.glide.load.resource.gif.b) resource, glideAnimation);
                }

                public void onGifReady(com.bumptech.glide.load.resource.gif.b gifDrawable, GlideAnimation<? super com.bumptech.glide.load.resource.gif.b> glideAnimation) {
                    callback.onComple(gifDrawable);
                }
            });
        } else {
            dm.a(imageView);
        }
    }
}
