/*
 * Shows one category's JS plugin list inside a paged resource screen. initViewAndData reads the
 * category id from the fragment arguments, builds a presenter for it, and sends item clicks to the
 * plugin detail screen. The presenter then pushes pages back through refresh, which replaces the
 * rows, and loadMore, which appends them. A RefreshEvent on the RxBus redraws the current rows
 * without reloading anything.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.JsCategoryListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

public class JsListFragment extends ResourceListPagerFragment implements IJsListView {
    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new JsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View v) {
        super.initViewAndData(v);
        // getArguments() must not be null here. The id has to be read before the presenter below
        // is built, because the presenter takes it at construction.
        mCategoryId = getArguments().getString("extra_skin_categroy_id");
        presenter = new JsCategoryListPresenterImpl(this, mCategoryId);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, Object item, int position, int viewType) {
                // The cast assumes every row the adapter reports is a JsNormalEntity; any other
                // item type would throw ClassCastException.
                JsNormalEntity entity = (JsNormalEntity)item;
                // mContext must be an Activity for this cast to succeed, and only the plugin id is
                // passed on.
                AppNavigator.openJsDetail((Activity)mContext, entity.getId());
            }
        });
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Kept in rxSubscription so it can be dropped together with the other
        // subscriptions.
        rxSubscription.add(RxBus.getInstance().subscribeAction(RefreshEvent.class, new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                onRefreshEvent(refreshEvent);
            }

            // Only the rows already held are redrawn; no new data is fetched.
            public void onRefreshEvent(RefreshEvent refreshEvent) {
                // refresh adapter status
                adapter.notifyDataSetChanged();
            }
        }));
    }

    public void appendEntities(JsListEntity result) {
        adapter.addAll(result.getList());
    }

    public void replaceEntities(JsListEntity result) {
        adapter.refresh(result.getList());
    }

    @Override
    public void loadMore(JsListEntity result) {
        appendEntities(result);
    }

    @Override
    public void refresh(JsListEntity result) {
        replaceEntities(result);
    }
}
