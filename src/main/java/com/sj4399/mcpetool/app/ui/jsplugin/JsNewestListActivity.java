/*
 * Full-screen list of the newest JS plugins, driven by JsNewestListPresenterImpl. Pull-to-refresh
 * is switched off, so the first page is requested once at the end of initViewAndData and later
 * pages only through onLoadmore. The presenter answers through refresh and loadMore, which replace
 * or extend the adapter's data. Row taps open plugin details, and a JsUsedEvent redraws the rows.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.JsNewestListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IJsNewestListView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.JsUsedEvent;

import java.util.List;

import rx.functions.Action1;

public class JsNewestListActivity extends BaseRefreshActivity<JsNormalEntity> implements IJsNewestListView {

    IListPresenter mPresenter;  // presenter

    @Override
    public BasePullComplexRecyclerAdapter<JsNormalEntity> getListAdapter() {
        return new JsListAdapter(mRecyclerView, JsNewestListActivity.this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_js_newest));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Assigned before the onRefresh call below, which calls through mPresenter and would hit
        // null otherwise.
        mPresenter = new JsNewestListPresenterImpl(this);
        //禁止下拉刷新
        mRefreshLayout.setEnabled(false);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<JsNormalEntity>() {
            @Override
            public void onMultiItemClick(View view, JsNormalEntity entity, int viewType, int itemPosition) {
                onEntityClick(view, entity, viewType, itemPosition);
            }

            private void onEntityClick(View view, JsNormalEntity entity, int viewType, int itemPosition) {
                AppNavigator.openJsDetail(JsNewestListActivity.this, entity.getId());
            }
        });
        // With the refresh gesture disabled, this is the only place the first page is requested.
        onRefresh();
    }

    @Override
    public void refresh(List<JsNormalEntity> list) {
        mPullRecyclerAdapter.refresh(list);
    }

    @Override
    public void loadMore(List<JsNormalEntity> list) {
        mPullRecyclerAdapter.addAll(list);
    }

    @Override
    public void onRefresh() {
        // loadNewData fetches from the start, and its result arrives in refresh, replacing the
        // list.
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        // Asks for the next page; the result lands in loadMore and is appended after the existing
        // rows.
        mPresenter.loadMoreData();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(JsUsedEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onJsUsedEvent((JsUsedEvent) event);
            }

            private void onJsUsedEvent(JsUsedEvent event) {
                Logger.debug("JsNewestListActivity", "JsUsedEvent");
                // Redraws every row from the data already held; nothing is fetched again.
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }

}
