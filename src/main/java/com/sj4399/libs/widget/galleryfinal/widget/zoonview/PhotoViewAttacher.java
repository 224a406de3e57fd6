package com.sj4399.libs.widget.galleryfinal.widget.zoonview;

import android.view.View;

/**
 * Listener types of the zoomable PhotoView.
 */
public class PhotoViewAttacher {

    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;

    /**
     * Called on a single tap on the view; x and y are the tap position in the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
