/*
 * Binds the cover preview layout's views into a CoverPreviewActivity's fields and clears them
 * again. bind lets the parent binder set the shared preview views first. It then finds each cover
 * view by resource id, casts it to the field's type and stores it. unbind calls the parent and
 * nulls the same ten fields, so the fields are only usable between bind and unbind.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class CoverPreviewActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.CoverPreviewActivity>
    extends AssetPreviewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the inherited preview fields are set before the subclass
    // fields.
    super.bind(finder, target, source);
    View view;
    // A required lookup: if the layout has no view with this id, binding fails with an error that
    // includes the quoted field description, so no field is left null after a successful bind.
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_background, "field 'headBgImageView'");
    target.headBgImageView = finder.castView(view, R.id.img_cover_preview_head_background, "field 'headBgImageView'");
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.img_cover_preview_head_portrait, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.text_cover_preview_user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.text_cover_preview_user_name, "field 'userNameTextView'");
    // The title, price, date, remaining-time and description ids are the same ones the decoration
    // binder uses, so both layouts must define them.
    view = finder.findRequiredView(source, R.id.tv_asset_preview_title, "field 'tvDecTitle'");
    target.tvDecTitle = finder.castView(view, R.id.tv_asset_preview_title, "field 'tvDecTitle'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_price, "field 'tvDecPrice'");
    target.tvDecPrice = finder.castView(view, R.id.tv_asset_preview_price, "field 'tvDecPrice'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_date, "field 'tvDecDated'");
    target.tvDecDated = finder.castView(view, R.id.tv_asset_preview_date, "field 'tvDecDated'");
    view = finder.findRequiredView(source, R.id.tv_asset_remainingTime, "field 'tvRemainingTime'");
    target.tvRemainingTime = finder.castView(view, R.id.tv_asset_remainingTime, "field 'tvRemainingTime'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_descript, "field 'descript'");
    target.descript = finder.castView(view, R.id.tv_asset_preview_descript, "field 'descript'");
    view = finder.findRequiredView(source, R.id.ll_asset_remainingTime, "field 'llRemainingTime'");
    target.llRemainingTime = finder.castView(view, R.id.ll_asset_remainingTime, "field 'llRemainingTime'");
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.img_cover_preview_head_cover, "field 'cover'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling each field drops the activity's references to the old view hierarchy, and using one
    // afterwards throws NullPointerException.
    target.headBgImageView = null;
    target.portraitImage = null;
    target.userNameTextView = null;
    target.tvDecTitle = null;
    target.tvDecPrice = null;
    target.tvDecDated = null;
    target.tvRemainingTime = null;
    target.descript = null;
    target.llRemainingTime = null;
    target.cover = null;
  }
}
