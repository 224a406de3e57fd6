/*
 * Base fragment for screens built on the shared refresh-plus-RecyclerView layout. ButterKnife
 * binds the loading view, swipe layout and list from that layout, then initViewAndData wires the
 * refresh callback, the layout manager, an optional divider and a scroll logger. Subclasses drive
 * loading through onRefresh and onLazyLoadData, and call loadCompleted to stop the spinner. The
 * remaining view and RxBus hooks are empty defaults that subclasses may override.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;

/**
 * <p>
 * <strong>功能描述</strong>: 下拉刷新recyclerview的Fragment的封装或者单一下拉刷新的Fragment.<br>
 */
public abstract class RefreshFragment extends AbsLazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, IRefreshAndMoreView {
    /**
     * Every use of these three bound views is null-checked, so a subclass layout may leave out the
     * swipe layout or the list.
     */
    @Bind(R.id.common_loading_view) protected View loadingTargetView;
    @Bind(R.id.common_swipe_refresh) protected XSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.common_recyclerview) protected RecyclerView mRecyclerView;

    /**
     * Holds whichever decoration getDefaultItemDecoration built last, even if that decoration was
     * never added to the list.
     */
    protected RecyclerView.ItemDecoration mItemDecoration;

    @Override
    protected void initViewAndData(View rootView) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (mRecyclerView != null) {
            // The layout manager comes from the overridable getLayoutManager, which defaults to a
            // vertical LinearLayoutManager. It is set before any decoration is added.
            mRecyclerView.setLayoutManager(getLayoutManager());
            if (isNeedItemDecoration()) {
                mItemDecoration = getDefaultItemDecoration();
                mRecyclerView.addItemDecoration(mItemDecoration);
            }

            // This listener only logs the scroll state and each scroll callback. It never triggers
            // loading.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // newState: 0 = SCROLL_STATE_IDLE
                    if (newState != 0) {
                        Logger.debug("recyclerview", "滚动中");
                    } else {
                        Logger.debug("recyclerview", "没有滚动了");
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Logger.debug("recyclerview", "onScrolled");
                }
            });
        }
    }

    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // Builds a gray horizontal divider of size 1 and also stores it in mItemDecoration, so
        // each call replaces the field's earlier value.
        mItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.divider_gray).size(1).build();
        return mItemDecoration;
    }

    /**
     * recyclerView是否需要设置默认的divider
     */
    protected boolean isNeedItemDecoration() {
        return true;
    }

    @Override
    public void loadCompleted() {
        if (this.mRefreshLayout != null) {
            // Stops the pull-to-refresh animation. Call it after each refresh finishes, or the
            // spinner stays visible.
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    public void showLoadMore() {

    }

    @Override
    public void hideLoadMore() {

    }

    /**
     * @param message 错误提示
     */
    @Override
    public void showLoadMoreError(String message) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Passing false blocks the pull gesture. Nothing happens when the layout is absent.
     */
    protected void setRefreshLayoutEnable(boolean enable) {
        if (mRefreshLayout != null) {
            this.mRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_comm_refresh_recycler;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    /**
     * 展示效果(子Fragment可覆写)
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onLazyLoadData() {

    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
    }
}
