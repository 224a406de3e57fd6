/*
 * Provides empty behaviour for every hook of AbsLazyFragment: data loading, visibility changes,
 * view setup, reload and RxBus setup do nothing. isBindRxBus returns false, the layout id is 0,
 * and there is no loading target view.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.mcpetool.app.ui.base.AbsLazyFragment;

public class SearchHotFragment extends AbsLazyFragment {

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return 0;
    }

    @Override
    protected void initViewAndData(View view) {

    }

    @Override
    protected void initRxBus() {

    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
