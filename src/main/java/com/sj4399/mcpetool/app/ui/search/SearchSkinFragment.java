/*
 * Shows skin search results in a pull-to-refresh list built on the shared search fragment base.
 * SearchSkinPresenter is bound to this view and delivers each result page either through refresh,
 * which replaces the rows, or through loadMore, which appends them. Tapping a row opens that
 * skin's detail screen by id. Any SkinListChangedEvent posted on RxBus redraws the current rows.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchSkinPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.events.SkinListChangedEvent;

import rx.functions.Action1;

public class SearchSkinFragment extends BaseSearchFragment implements ISkinListView {

    public static SearchSkinFragment getInstance() {
        return new SearchSkinFragment();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // This subscription joins rxSubscription after the base class's own subscriptions. It only
        // calls notifyDataSetChanged, so rows are redrawn from the data already held and no new
        // search is sent.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinListChangedEvent.class, new Action1<SkinListChangedEvent>() {
            @Override
            public void call(SkinListChangedEvent event) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchSkinPresenter(this);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int type) {
                // The cast assumes every item in this adapter is a SkinEntity; an item of any
                // other type would throw ClassCastException here.
                SkinEntity entity = (SkinEntity) data;
                AppNavigator.openSkinDetail(getActivity(), entity.getId());
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SkinListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(SkinListEntity entities) {
        adapter.refresh(entities.getList());
    }

    @Override
    public void loadMore(SkinListEntity entities) {
        adapter.addAll(entities.getList());
    }
}
