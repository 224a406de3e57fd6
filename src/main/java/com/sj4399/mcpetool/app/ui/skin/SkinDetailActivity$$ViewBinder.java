/*
 * ButterKnife binder for SkinDetailActivity. It first lets the base resource-detail binder fill
 * its fields, then adds the skin detail list and the round progress download button. unbind
 * likewise clears the parent's fields before its own two.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity$$ViewBinder;

public class SkinDetailActivity$$ViewBinder<T extends SkinDetailActivity> extends BaseResourceDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Because super runs first, a missing id in the base part of the layout fails before these
    // lookups run.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_skin_detail, "field 'recycleviewSkinDetail'");
    target.recycleviewSkinDetail = finder.castView(view, R.id.recycleview_skin_detail, "field 'recycleviewSkinDetail'");
    view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    target.mRoundProgressButton = finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.recycleviewSkinDetail = null;
    target.mRoundProgressButton = null;
  }
}
