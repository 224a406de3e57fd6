/*
 * Binds a skin collection row's title TextView and NetworkImageView into
 * SkinsListAdapter.SkinsCollectionViewHold, each looked up by id as a required view and cast to
 * its field's type; unbind sets both fields back to null.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;

public class SkinsListAdapter$SkinsCollectionViewHold$$ViewBinder<T extends SkinsListAdapter.SkinsCollectionViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts generically to the field's declared type, hence the suppressed unchecked
   * warning.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void bind(final ButterKnife.Finder finder, final T hold, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_skins_item_title, "field 'titleTv'");
    hold.titleTv = finder.castView(view, R.id.tv_skins_item_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_skins_collection_img, "field 'imageView'");
    hold.imageView = finder.castView(view, R.id.iv_skins_collection_img, "field 'imageView'");
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(T hold) {
    hold.titleTv = null;
    hold.imageView = null;
  }
}
