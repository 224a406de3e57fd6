/*
 * Binds the crop view and the crop button by id in bind, failing at bind time when an id is
 * missing, and nulls both fields in unbind.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.cropper.MyCropImageView;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.CropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.CropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.crop_image_btn, "field 'btnCropImage'");
    target.btnCropImage = finder.castView(view, R.id.crop_image_btn, "field 'btnCropImage'");
  }

  /**
   * Clears both references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.cropImageView = null;
    target.btnCropImage = null;
  }
}
