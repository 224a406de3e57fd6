package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sj4399.mcpetool.download.Cache.ImageLoader;
import com.sj4399.mcpetool.download.image.ImageCache;

/**
 * A skin's picture in the old lists: shows a placeholder until the skin is fetched, then hands the
 * skin to its listener; the skin itself is kept for applying it.
 */
public class SkinImageView extends ImageView {

    public interface OnSkinLoadListener {
        void onSkinLoaded(String url, Bitmap bitmap);
    }

    private static final ImageLoader LOADER = new ImageLoader();
    private String url;

    public SkinImageView(Context context) {
        super(context);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        setImageResource(resId);
    }

    /**
     * Fetches the skin (once; later from memory) and calls the listener when it is there.
     */
    public void loadSkin(final String url, String skinId, final OnSkinLoadListener listener) {
        this.url = url;
        Bitmap cached = ImageCache.getBitmap(url);
        if (cached != null) {
            listener.onSkinLoaded(url, cached);
            return;
        }
        final ImageView target = new ImageView(getContext()) {
            @Override
            public void setImageBitmap(Bitmap bm) {
                listener.onSkinLoaded(url, bm);
            }
        };
        LOADER.DisplayImage(url, target, false);
    }

    /**
     * The skin of the URL last loaded, or null until it arrived.
     */
    public Bitmap getBitmap() {
        return ImageCache.getBitmap(url);
    }
}
