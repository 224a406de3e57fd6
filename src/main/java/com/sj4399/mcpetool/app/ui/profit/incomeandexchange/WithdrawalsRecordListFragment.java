/*
 * Shows withdrawal records as a list that can be refreshed and paged. Setup creates the presenter
 * and starts a first load at once. Lazy load, pull-to-refresh and reload each call loadNewData
 * again, and reaching the end of the list calls loadMoreData. The presenter returns results
 * through refresh, which replaces the adapter's items, and loadMore, which appends them.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.mywallet.WithdrawalsRecordListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.WithdrawalsRecordListPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IWithdrawalsRecordListView;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;

/**
 * Description：提现记录列表
 */
public class WithdrawalsRecordListFragment extends AbsRrefreshMoreFragment implements IWithdrawalsRecordListView {

    /**
     * This stays null until initViewAndData runs. onRefresh and onLoadmore use it without a null
     * check, so they need that setup to have run first.
     */
    private IListPresenter presenter;

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);

        presenter = new WithdrawalsRecordListPresenter(this);
        // Loads right after the presenter is created, so the list fills without waiting for lazy
        // load, which fetches again through onRefresh.
        presenter.loadNewData();
    }

    @Override
    public WithdrawalsRecordListAdapter getListAdapter() {
        return new WithdrawalsRecordListAdapter(mRecyclerView,getActivity());
    }

    @Override
    public void refresh(WithdrawalsRecordListEntity entity) {
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(WithdrawalsRecordListEntity entity) {
        adapter.addAll(entity.getList());
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return true;
    }

    @Override
    public void onReloadData() {
        onRefresh();
    }
}
