package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * A map collection's cover: the image at a URL, the default image while it loads.
 */
public class MCRoundimageView extends NetworkImageView {
    public MCRoundimageView(Context context) {
        super(context);
    }

    public MCRoundimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, ImageLoader imageLoader) {
        setImageUrl(url, imageLoader);
    }
}
