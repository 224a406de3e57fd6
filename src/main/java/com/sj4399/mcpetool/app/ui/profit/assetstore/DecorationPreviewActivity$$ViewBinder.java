/*
 * Binds the decoration preview layout's views into a DecorationPreviewActivity's fields and
 * releases them. bind lets the parent binder set the shared preview views. It then finds each
 * decoration view by id, casts it to the field's type and assigns it. unbind calls the parent and
 * sets the same ten fields to null, so the fields are valid only between bind and unbind.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class DecorationPreviewActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.DecorationPreviewActivity>
    extends AssetPreviewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs before the subclass fields are looked up.
    super.bind(finder, target, source);
    View view;
    // A required lookup: a missing id makes binding fail with an error naming the quoted field, so
    // no field is left null after a successful bind.
    view = finder.findRequiredView(source, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    target.headBgImageView = finder.castView(view, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    view = finder.findRequiredView(source, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    // decImageView receives the item icon in setView, and the cover binder has no such field
    // because it binds a cover image instead.
    view = finder.findRequiredView(source, R.id.img_decoration_preview_dec, "field 'decImageView'");
    target.decImageView = finder.castView(view, R.id.img_decoration_preview_dec, "field 'decImageView'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_title, "field 'tvDecTitle'");
    target.tvDecTitle = finder.castView(view, R.id.tv_asset_preview_title, "field 'tvDecTitle'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_price, "field 'tvDecPrice'");
    target.tvDecPrice = finder.castView(view, R.id.tv_asset_preview_price, "field 'tvDecPrice'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_date, "field 'tvDecDated'");
    target.tvDecDated = finder.castView(view, R.id.tv_asset_preview_date, "field 'tvDecDated'");
    // The username view uses a decoration-specific id, while title, price, date, remaining time
    // and description use ids shared with the cover layout.
    view = finder.findRequiredView(source, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_asset_remainingTime, "field 'tvRemainingTime'");
    target.tvRemainingTime = finder.castView(view, R.id.tv_asset_remainingTime, "field 'tvRemainingTime'");
    view = finder.findRequiredView(source, R.id.ll_asset_remainingTime, "field 'llRemainingTime'");
    target.llRemainingTime = finder.castView(view, R.id.ll_asset_remainingTime, "field 'llRemainingTime'");
    view = finder.findRequiredView(source, R.id.tv_asset_preview_descript, "field 'descript'");
    target.descript = finder.castView(view, R.id.tv_asset_preview_descript, "field 'descript'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling each field drops references to the old view hierarchy, and touching one afterwards
    // throws NullPointerException.
    target.headBgImageView = null;
    target.portraitImage = null;
    target.decImageView = null;
    target.tvDecTitle = null;
    target.tvDecPrice = null;
    target.tvDecDated = null;
    target.userNameTextView = null;
    target.tvRemainingTime = null;
    target.llRemainingTime = null;
    target.descript = null;
  }
}
