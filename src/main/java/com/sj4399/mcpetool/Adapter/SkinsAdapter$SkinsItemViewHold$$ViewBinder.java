/*
 * Binds the five views of a normal skin row (title, preview image, author, apply button and
 * applied mark) by id. Binding fails if any of them is missing, and unbind sets all five back to
 * null.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SkinsAdapter$SkinsItemViewHold$$ViewBinder<T extends SkinsAdapter.SkinsItemViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id is the same one the card-row holder uses, so both layouts must define
    // tv_skins_item_title.
    view = finder.findRequiredView(source, R.id.tv_skins_item_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_skins_item_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_skins_item_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_skins_item_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_skins_item_author, "field 'authorTv'");
    target.authorTv = finder.castView(view, R.id.tv_skins_item_author, "field 'authorTv'");
    view = finder.findRequiredView(source, R.id.btn_skins_apply, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.btn_skins_apply, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.iv_skins_applied, "field 'appliedIv'");
    target.appliedIv = finder.castView(view, R.id.iv_skins_applied, "field 'appliedIv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.imageView = null;
    target.authorTv = null;
    target.applyBtn = null;
    target.appliedIv = null;
  }
}
