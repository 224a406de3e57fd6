/*
 * Binds a RefreshFragment's loading view, swipe-refresh layout and recycler view by the same three
 * ids that BaseRefreshActivity's binder uses; unbind nulls all three. Each id is required, and a
 * missing one fails the bind.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;

public class RefreshFragment$$ViewBinder<T extends RefreshFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingTargetView'");
        // The loading view is stored without a cast, so any view type works for that id.
        target.loadingTargetView = view;
        view = finder.findRequiredView(source, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = (XSwipeRefreshLayout) finder.castView(view, R.id.common_swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.loadingTargetView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
