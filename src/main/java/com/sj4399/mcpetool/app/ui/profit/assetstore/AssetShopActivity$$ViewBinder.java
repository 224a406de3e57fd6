/*
 * Makes three required lookups that fill the activity's fields, and unbind empties them again.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the coin balance, the pager and its tabs.
 */
public class AssetShopActivity$$ViewBinder<T extends AssetShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The coins field is read from the id tv_asset_userid. The field and id names differ, so a
    // rename on either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_asset_userid, "field 'coins'");
    target.coins = finder.castView(view, R.id.tv_asset_userid, "field 'coins'");
    // The ids viewpager and tabs are generic; any layout used with this activity must hold views
    // with exactly these ids.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.coins = null;
    target.viewpager = null;
    target.tabs = null;
  }
}
