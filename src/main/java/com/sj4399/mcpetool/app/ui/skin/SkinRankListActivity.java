/*
 * Shows the skin ranking as a refreshable list inside an activity. initViewAndData creates a
 * SkinRankPresenter, wires item taps to the skin detail screen and at once requests the first
 * page. onRefresh and onLoadmore forward to the presenter's loadNewData and loadMoreData. The
 * presenter answers through refresh and loadMore, which replace or extend the adapter's items. A
 * SkinUpdateEvent on RxBus redraws the list without reloading it.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.events.SkinUpdateEvent;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.SkinRankPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

import rx.functions.Action1;

public class SkinRankListActivity extends BaseRefreshActivity<SkinEntity> implements ISkinListView {
    private IListPresenter presenter;


    @Override
    public void refresh(SkinListEntity result) {
        replaceSkins(result);
    }

    @Override
    public void loadMore(SkinListEntity result) {
        appendSkins(result);
    }


    @Override
    public BasePullComplexRecyclerAdapter<SkinEntity> getListAdapter() {
        return new SkinListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.skin_ranking));
    }

    @Override
    protected void initRxBus() {
        // Keeps the base class's subscriptions before this one is added.
        super.initRxBus();

        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUpdateEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSkinUpdate((SkinUpdateEvent) o);
            }

            public void onSkinUpdate(SkinUpdateEvent evene) {
                // This only redraws from data already held; nothing is fetched again.
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The presenter must exist before onRefresh below, since onRefresh calls it directly and
        // the field starts out null.
        presenter = new SkinRankPresenter(this);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
            @Override
            public void onMultiItemClick(View view, SkinEntity value, int position, int viewType) {
                AppNavigator.openSkinDetail(SkinRankListActivity.this, value.getId());
            }
        });
        // Triggers the first load as soon as setup is done, rather than waiting for the user to
        // pull.
        this.onRefresh();
    }

    public void appendSkins(SkinListEntity skinListEntity) {
        mPullRecyclerAdapter.addAll(skinListEntity.getList());
    }

    /**
     * Unlike appendSkins, this discards the current items, so it suits a fresh first page.
     */
    public void replaceSkins(SkinListEntity skinListEntity) {
        mPullRecyclerAdapter.refresh(skinListEntity.getList());
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }
}
