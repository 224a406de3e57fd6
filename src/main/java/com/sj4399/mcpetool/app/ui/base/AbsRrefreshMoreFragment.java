/*
 * Refresh fragment base that adds load-more paging on top of the refresh list. Subclasses supply
 * the adapter through getListAdapter, and a presenter's view-state calls switch the adapter's
 * footer between loading, no-more and error. initViewAndData must run before any load-more method,
 * because they all use the adapter it stores.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;

public abstract class AbsRrefreshMoreFragment extends RefreshFragment
        implements BasePullComplexRecyclerAdapter.onLoadMoreListener, IRefreshAndMoreView {
    private static final String TAG = "AbsRrefreshMoreFragment";
    protected BasePullComplexRecyclerAdapter adapter;

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // The adapter is read once and registered with this fragment as its load-more listener
        // before being attached. Reaching the list end therefore calls onLoadmore.
        adapter = getListAdapter();
        Logger.info(TAG, "adapter is " + adapter + ",recycler view =" + mRecyclerView);
        adapter.setOnLoadMoreListener(this);
        // The recycler view may be absent, but the adapter is still kept so the state methods can
        // use it.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showLoadMore() {
        adapter.setCanLoadMore(true);
    }

    @Override
    public void showNoMore() {
        adapter.setCanLoadMore(false);
        adapter.showNoMore();
    }

    @Override
    public void showLoadMoreError(String error) {
        // The error text is ignored; only the adapter's footer switches to its error state.
        adapter.showError();
    }

    @Override
    public void hideLoadMore() {
        adapter.setCanLoadMore(false);
    }

    /**
     * Empty here; ListPresenterFragment overrides it to ask its presenter for the next page.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A single hideLoading call also stops the refresh spinner and the footer's loading state,
        // whichever kind of load was running.
        loadCompleted();
        adapter.loadMoreCompleted();
    }

    public abstract BasePullComplexRecyclerAdapter getListAdapter();

    /**
     * A reload from an error view runs a full refresh.
     */
    @Override
    public void onReloadData() {
        //实现点击重新加载的功能
        onRefresh();
    }
}
