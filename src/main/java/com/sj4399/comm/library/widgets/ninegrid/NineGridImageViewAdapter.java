package com.sj4399.comm.library.widgets.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Supplies NineGridImageView's cells. The grid calls displayImage for each cell and onItemClick
 * for a tapped one; by default these hand on to onDisplayImage and onItemImageClick (then
 * onImageClick), so a subclass overrides whichever of the hooks it needs.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected void displayImage(Context context, ImageView imageView, T item) {
        onDisplayImage(context, imageView, item);
    }

    protected void onDisplayImage(Context context, ImageView imageView, T item) {
    }

    protected void onItemClick(Context context, int index, List<T> list) {
        onItemImageClick(context, index, list);
    }

    protected void onItemImageClick(Context context, int index, List<T> list) {
        onImageClick(context, index, list);
    }

    protected void onImageClick(Context context, int index, List<T> list) {
    }

    /**
     * A cell: an ImageView that crops its picture to fill the square.
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
