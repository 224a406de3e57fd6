/*
 * Shows a pull-to-refresh list of skin entries whose data comes from SkinNewestListPresenter,
 * which calls back into refresh or loadMore on this activity. Pulling down maps to loadNewData and
 * reaching the end maps to loadMoreData. Tapping an item opens that skin's detail screen by id,
 * and each SkinStateChangedEvent on the RxBus redraws the whole list.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinNewestListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinNewestListView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.events.SkinStateChangedEvent;

import java.util.List;

import rx.functions.Action1;

public class SkinNewestListActivity extends BaseRefreshActivity<SkinEntity> implements ISkinNewestListView {
    IListPresenter mPresenter;

    @Override
    public BasePullComplexRecyclerAdapter<SkinEntity> getListAdapter() {
        return new SkinListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_skin_newest));
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The subscription is kept in rxSubscription alongside the base class's own; the event's
        // fields are ignored and every row is rebound.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinStateChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSkinChanged((SkinStateChangedEvent) o);
            }

            public void onSkinChanged(SkinStateChangedEvent event) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

        // The presenter must exist before onRefresh below, since onRefresh and onLoadmore call
        // straight into mPresenter.
        mPresenter = new SkinNewestListPresenter(this);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
            @Override
            public void onMultiItemClick(View view, SkinEntity skin, int type, int position) {
                openSkinDetail(view, skin, type, position);
            }

            /**
             * 打开皮肤详情
             */
            public void openSkinDetail(View view, SkinEntity skin, int type, int position) {
                // Only the skin id is passed on; view, type and position are unused.
                AppNavigator.openSkinDetail(SkinNewestListActivity.this, skin.getId());
            }
        });
        onRefresh();
    }

    @Override
    public void refresh(List<SkinEntity> data) {
        // refresh replaces the adapter's rows with the first page, while loadMore appends the next
        // page after them.
        mPullRecyclerAdapter.refresh(data);
    }

    @Override
    public void loadMore(List<SkinEntity> data) {
        mPullRecyclerAdapter.addAll(data);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }
}
