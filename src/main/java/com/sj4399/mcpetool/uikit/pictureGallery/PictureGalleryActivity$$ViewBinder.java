/*
 * Looks up each of the three views the activity annotates, casts it to its declared widget type
 * and stores it in the activity's field, then sets the same fields back to null when unbinding.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PictureGalleryActivity$$ViewBinder<T extends PictureGalleryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when the id is missing, so the
     * bound layout must contain all three views.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.picture_gallery_gridView, "field 'pictureGridView'");
        target.pictureGridView = (GridView) finder.castView(view, R.id.picture_gallery_gridView, "field 'pictureGridView'");
        view = finder.findRequiredView(source, R.id.picture_gallery_choose_dir, "field 'tvPircureChoose'");
        target.tvPircureChoose = (TextView) finder.castView(view, R.id.picture_gallery_choose_dir, "field 'tvPircureChoose'");
        view = finder.findRequiredView(source, R.id.picture_gallery_total_count, "field 'tvPircureCount'");
        target.tvPircureCount = (TextView) finder.castView(view, R.id.picture_gallery_total_count, "field 'tvPircureCount'");
    }

    /**
     * Drops the view references so the activity no longer holds them after unbinding.
     */
    @Override public void unbind(T target) {
        target.pictureGridView = null;
        target.tvPircureChoose = null;
        target.tvPircureCount = null;
    }
}
