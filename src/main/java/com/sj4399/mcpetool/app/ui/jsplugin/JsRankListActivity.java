/*
 * Shows a ranked list of JS plugins in a pull-to-refresh activity. Pull and scroll gestures reach
 * onRefresh and onLoadmore, which hand off to a rank presenter. The presenter answers through
 * refresh, which swaps in a new list, or loadMore, which appends a page. Row clicks open the
 * plugin detail screen by id, and a RefreshEvent on the RxBus redraws the rows in place.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.JsRankPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

/**
 * Ranked list of JS plugins. It starts its first load by itself at the end of initViewAndData.
 */
public class JsRankListActivity extends BaseRefreshActivity<JsNormalEntity> implements IJsListView {
    /**
     * Set once in initViewAndData. Both onRefresh and onLoadmore dereference it.
     */
    IListPresenter presenter;

    @Override
    public BasePullComplexRecyclerAdapter<JsNormalEntity> getListAdapter() {
        return new JsListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        // The title comes from a string resource, not from the intent.
        this.setTitle(ResourceUtils.getString(R.string.title_js_rank));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Must be assigned before onRefresh() below, because onRefresh calls presenter.loadNewData().
        presenter = new JsRankPresenter(this);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<JsNormalEntity>() {
            @Override
            public void onMultiItemClick(View itemView, JsNormalEntity item, int position, int viewType) {
                // Only the item id is passed on, so the detail screen has to load the rest itself.
                AppNavigator.openJsDetail(JsRankListActivity.this, item.getId());
            }
        });
        // Starts the first page load immediately, so the list fills without a pull gesture.
        onRefresh();
    }

    public void appendEntities(JsListEntity result) {
        // Appends after the existing rows, so the pages shown stay in the order they arrived.
        mPullRecyclerAdapter.addAll(result.getList());
    }

    public void replaceEntities(JsListEntity result) {
        // Discards the previous rows, so a new first page never mixes with pages loaded earlier.
        mPullRecyclerAdapter.refresh(result.getList());
    }

    @Override
    public void loadMore(JsListEntity result) {
        appendEntities(result);
    }

    @Override
    public void refresh(JsListEntity result) {
        replaceEntities(result);
    }

    /**
     * Delegates to the presenter. Calling it before initViewAndData throws, since presenter is still
     * null.
     */
    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    /**
     * Same rule as onRefresh: presenter must already be set by initViewAndData.
     */
    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(RefreshEvent.class, new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                onRefreshEvent(refreshEvent);
            }

            // Redraws the rows in place; nothing is reloaded from the presenter.
            public void onRefreshEvent(RefreshEvent refreshEvent) {
                // refresh adapter status
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }
}
