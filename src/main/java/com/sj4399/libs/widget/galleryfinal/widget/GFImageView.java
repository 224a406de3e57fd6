/*
 * An ImageView with only the standard constructors, passed to ImageLoader.displayImage so the
 * app's loader receives the picker's own view type; PhotoView extends it.
 */
package com.sj4399.libs.widget.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView the picker hands to the app's image loader.
 */
public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
