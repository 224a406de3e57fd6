/*
 * Renders an emoji span whose image comes from a shared bitmap cache keyed by a CacheKey. If the
 * cache has no bitmap, it falls back to the key's own drawable resource and then to a default chat
 * image. The drawable is resolved on first request and sized by updateBounds from the span's size
 * and the drawable's intrinsic proportions.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconSpan;
import com.sj4399.mcpetool.core.auth.ContentFilter;
import com.sj4399.mcpetool.core.auth.ContentFilter.CacheKey;

public class CachedEmojiSpan extends EmojiconSpan {
    private static final String TAG = CachedEmojiSpan.class.getSimpleName();
    /**
     * Supplies both the bitmap cache lookup key and the fallback drawable resource id, so it must
     * be non-null by the time getDrawable runs.
     */
    private CacheKey cacheItem;

    public CachedEmojiSpan(Context context, CacheKey cacheKey, int size, int resourceId, int verticalAlignment) {
        super(context, size, resourceId, verticalAlignment);
        this.cacheItem = cacheKey;
    }


    @Override
    public Drawable getDrawable() {
        // The drawable is resolved only once, so a bitmap added to the cache later is not picked
        // up by this span.
        if (drawable == null) {
            // cached bitmap first, then the entry's own drawable, then the default icon
            Bitmap bitmap = (Bitmap) ContentFilter.getInstance().getBitmapCache().get(cacheItem.getKey());
            if (bitmap != null) {
                drawable = new BitmapDrawable(bitmap);
                updateBounds();
            } else {
                // Zero is Android's invalid resource id, so it marks a key that has no drawable of
                // its own.
                if (cacheItem.getDrawableResId() != 0) {
                    drawable = McpeApplication.getContext().getResources().getDrawable(cacheItem.getDrawableResId());
                    updateBounds();
                } else {
                    drawable = McpeApplication.getContext().getResources().getDrawable(R.drawable.widget_icon_chat_image_default);
                    updateBounds();
                }
            }
        }
        return drawable;
    }

    /**
     * Width takes size, and height follows the intrinsic width-to-height ratio, so size 40 on a
     * drawable 20 wide and 10 high gives 40*20/10 = 80. An intrinsic height of 0 makes the integer
     * division throw.
     */
    protected void updateBounds() {
        width = size;
        height = (width * drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();

        verticalOffset = (resourceId - width) / 2;
        drawable.setBounds(0, verticalOffset, height, verticalOffset + width);
    }
}
