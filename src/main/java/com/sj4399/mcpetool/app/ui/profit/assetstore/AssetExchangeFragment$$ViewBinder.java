/*
 * Wires AssetExchangeFragment's header title and goods list to their layout views by id, and nulls
 * both fields on unbind so the fragment holds no view references afterwards.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;

public class AssetExchangeFragment$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.assetstore.AssetExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView then checks that the view has the field's type.
    view = finder.findRequiredView(source, R.id.title_asset_shop, "field 'mExchangeRatioText'");
    target.mExchangeRatioText = (McModuleHeaderTitle) finder.castView(view, R.id.title_asset_shop, "field 'mExchangeRatioText'");
    view = finder.findRequiredView(source, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
    target.mListView = (LinearListView) finder.castView(view, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mExchangeRatioText = null;
    target.mListView = null;
  }
}
