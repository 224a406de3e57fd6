// Stand-in for the Netroid HTTP library (not served by any registry): an ImageView that shows the image at a URL.
package com.duowan.mobile.netroid.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.mobile.netroid.toolbox.ImageLoader;

public class NetworkImageView extends ImageView {
    private int defaultImageResId;
    private int errorImageResId;
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        // An empty URL without a default image keeps the old image, unlike the library, which
        // clears it and loads only at layout.
        if (url == null || url.length() == 0) {
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            }
            return;
        }
        imageContainer = imageLoader.get(url, ImageLoader.getImageListener(this, defaultImageResId, errorImageResId));
    }
}
