/*
 * Lists JS plugins recommended for one plugin, given by jsId, inside a resource tab. The id is
 * saved in a field and in the arguments Bundle, and read back from the Bundle after recreation. It
 * is passed to RecommendListPresenterImpl, whose results come back through refresh, which replaces
 * the list, and loadMore, which appends to it. Taps open plugin details and a JsUsedEvent redraws
 * the rows.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.RecommendListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.JsUsedEvent;

import rx.functions.Action1;

public class JsRecommendFragment extends ResourceListPagerFragment implements IJsListView {

    private String jsId;

    /**
     * jsId is kept per instance in a field and also in the arguments Bundle.
     */
    public static JsRecommendFragment newInstance(String jsId) {
        JsRecommendFragment fragment = new JsRecommendFragment();
        fragment.jsId = jsId;
        Bundle args = new Bundle();
        args.putString("jsId", jsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new JsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The id is read back from the Bundle only when the field is empty, as after recreation.
        if (jsId == null && getArguments() != null) {
            jsId = getArguments().getString("jsId");
        }
        presenter = new RecommendListPresenterImpl(this, jsId);
        // newInstance never sets category, so it is applied only if the base class has set it;
        // otherwise the presenter keeps its own.
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object entity, int viewType, int itemPosition) {
                // The cast assumes every row holds a JsNormalEntity and mContext is an Activity.
                JsNormalEntity normalEntity = (JsNormalEntity) entity;
                AppNavigator.openJsDetail((Activity) mContext, normalEntity.getId());
            }
        });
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
                // Redraws rows from the current data without a new request.
                adapter.notifyDataSetChanged();
            }
        }));
    }


    @Override
    public void refresh(JsListEntity list) {
        adapter.refresh(list.getList());
    }

    @Override
    public void loadMore(JsListEntity list) {
        adapter.addAll(list.getList());
    }

}
