/*
 * Search results list for JS entries, built on BaseSearchFragment, whose adapter and mRecyclerView
 * it uses. getListAdapter returns a JsListAdapter and setPresenter returns a SearchJsPresenter.
 * After the base setup, a click on a row opens the detail page for that entry's id. refresh
 * replaces the adapter's items with a result page, and loadMore appends one. A RefreshJsListEvent
 * on the RxBus redraws every row without changing the data, and hasGameVersionQuery reports true.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchJsPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.RefreshJsListEvent;

import rx.functions.Action1;

public class SearchJsFragment extends BaseSearchFragment implements IJsListView {
    public static SearchJsFragment getInstance() {
        return new SearchJsFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        // The base setup runs first; the click listener below is then attached to the inherited
        // adapter.
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<JsNormalEntity>() {
            @Override
            public void onMultiItemClick(View view, JsNormalEntity jsNormalEntity, int i, int i1) {
                openJsDetail(view, jsNormalEntity, i, i1);
            }

            private void openJsDetail(View view, JsNormalEntity jsNormalEntity, int i, int i1) {
                // Only the entity id is used; the clicked view and both indices are ignored.
                AppNavigator.openJsDetail(getActivity(), jsNormalEntity.getId());

            }
        });
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchJsPresenter(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new JsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(JsListEntity jsListEntity) {
        adapter.refresh(jsListEntity.getList());
    }

    @Override
    public void loadMore(JsListEntity jsListEntity) {
        adapter.addAll(jsListEntity.getList());

    }

    @Override
    protected void initRxBus() {
        // The base subscriptions are kept. The new one is added to the same rxSubscription, so it
        // is released together with them.
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(RefreshJsListEvent.class, new Action1<RefreshJsListEvent>() {
            @Override
            public void call(RefreshJsListEvent refreshJsListEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }


    @Override
    public boolean hasGameVersionQuery() {
        return true;
    }
}
