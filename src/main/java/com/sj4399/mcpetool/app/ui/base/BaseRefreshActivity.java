/*
 * Swipe-back activity base for one refreshable list. It binds a loading view, a swipe refresh
 * layout and a recycler view from a common layout, and installs the subclass adapter with a
 * vertical linear layout. Refresh and load-more state calls are forwarded to that adapter.
 * Download refresh and list refresh events from the bus both rebind the whole list. The state
 * methods and bus handlers depend on initViewAndData having found a recycler and stored a non-null
 * adapter.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.widgets.XSwipeRefreshLayout;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.events.ListRefreshEvent;

import rx.functions.Action1;

public abstract class BaseRefreshActivity<T> extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, BasePullComplexRecyclerAdapter.onLoadMoreListener, IRefreshAndMoreView {
    private static final String TAG = BaseRefreshActivity.class.getSimpleName();

    /**
     * 除了Recycler以外的加载其他
     */
    @Bind(R.id.common_loading_view)
    protected View loadingTargetView;
    /**
     * 支持刷新
     */
    @Bind(R.id.common_swipe_refresh)
    protected XSwipeRefreshLayout mRefreshLayout;

    /**
     * 支持加载更多
     */
    @Bind(R.id.common_recyclerview)
    protected RecyclerView mRecyclerView;


    /**
     * Stays null when the layout has no recycler view or getListAdapter returns null.
     */
    protected BasePullComplexRecyclerAdapter<T> mPullRecyclerAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        // ButterKnife requires this layout to contain the loading, swipe refresh and recycler ids
        // bound above.
        return R.layout.mc4399_activity_comm_refresh_recycler;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }


    @Override
    protected void initViewAndData() {

        // The refresh layout is optional. Pulling it calls onRefresh, which concrete subclasses
        // must implement.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mRecyclerView != null) {
            // setHasFixedSize lets RecyclerView skip a full relayout when adapter contents change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(getLayoutManager());
            // getListAdapter is called twice here. Subclasses must return the same instance each
            // time so the null check matches the stored adapter.
            if (getListAdapter() != null) {
                mPullRecyclerAdapter = getListAdapter();
                mPullRecyclerAdapter.setOnLoadMoreListener(this);
                mRecyclerView.setAdapter(mPullRecyclerAdapter);

            } else {
                Logger.error(TAG, "getListAdapter can not be null");
            }
        }
    }

    /**
     * Default is a vertical, non-reversed list; override it for grids or horizontal lists.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initRxBus() {
        // Both subscriptions ignore the event contents and call notifyDataSetChanged, so every
        // visible row is rebound on each posted event.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onDownloadRefreshed((DownloadRefreshEvent) o);
            }

            public void onDownloadRefreshed(DownloadRefreshEvent event) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ListRefreshEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onDataChanged((ListRefreshEvent) o);

            }

            public void onDataChanged(ListRefreshEvent event) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        // Returns false, and the mode below is null.
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    public abstract BasePullComplexRecyclerAdapter<T> getListAdapter();


    /**
     * A reload from an error view follows the same path as pull-to-refresh.
     */
    @Override
    public void onReloadData() {
        //实现点击重新加载的功能
        onRefresh();
    }

    @Override
    public void showLoadMore() {
        mPullRecyclerAdapter.setCanLoadMore(true);
    }

    @Override
    public void showNoMore() {
        //NoMore view
        mPullRecyclerAdapter.setCanLoadMore(false);
        mPullRecyclerAdapter.showNoMore();
    }

    @Override
    public void showLoadMoreError(String error) {
        //error view
        mPullRecyclerAdapter.showError();
    }

    /**
     * Empty here, so the adapter keeps its current load-more flag; AbsRrefreshMoreFragment
     * disables it instead.
     */
    @Override
    public void hideLoadMore() {
    }


    @Override
    public void loadCompleted() {
        // Clearing the refreshing flag stops the spinner; without a refresh layout this does
        // nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {
        // One call ends the base loading view, the refresh spinner and the adapter's load-more
        // footer together.
        super.hideLoading();
        loadCompleted();
        mPullRecyclerAdapter.loadMoreCompleted();

    }


}
