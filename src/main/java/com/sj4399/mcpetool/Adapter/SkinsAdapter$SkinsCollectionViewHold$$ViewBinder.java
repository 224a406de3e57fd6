/*
 * Binds a card-row holder's title and collection image views by id, failing if either view is
 * missing, and sets both back to null on unbind.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SkinsAdapter$SkinsCollectionViewHold$$ViewBinder<T extends SkinsAdapter.SkinsCollectionViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_skins_item_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_skins_item_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_skins_collection_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_skins_collection_img, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.imageView = null;
  }
}
