/*
 * Forwards a drawable to an ImageView; a null imageView throws a NullPointerException.
 */
package com.sj4399.mcpetool.app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets images on ImageViews.
 */
public class ImageViewUtils {

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
