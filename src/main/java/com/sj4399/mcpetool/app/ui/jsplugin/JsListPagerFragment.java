/*
 * Shows one category of JS plugins as a paged list inside a resource tab, built from a category id
 * and a list type. newInstance stores both in fields and in the arguments Bundle. initViewAndData
 * reads them back from the Bundle when the fields are empty, then builds a
 * JsCategoryListPresenterImpl that answers through refresh and loadMore. Tapping a row opens that
 * plugin's detail screen, and a JsUsedEvent on the RxBus makes the adapter redraw its rows.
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
import com.sj4399.mcpetool.app.vp.presenter.impl.JsCategoryListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IJsListView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.events.JsUsedEvent;

import rx.functions.Action1;

public class JsListPagerFragment extends ResourceListPagerFragment implements IJsListView {

    private String sCategoryId;

    public static JsListPagerFragment newInstance(String categoryId) {
        // The single-argument form always asks for the EDITOR_CHOICE list type.
        return newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE);
    }

    public static JsListPagerFragment newInstance(String categoryId, ResourceCategoryEnum type) {
        JsListPagerFragment fragment = new JsListPagerFragment();
        fragment.category = type;
        // Each instance keeps the id passed to its own newInstance call, also in its arguments so
        // that it survives recreation.
        fragment.sCategoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putSerializable("category", type);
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
        // After the system recreates the fragment the fields start empty, so the id and type are
        // read back from the Bundle written by newInstance. While sCategoryId is still set, the
        // Bundle is not read at all.
        if (sCategoryId == null && getArguments() != null) {
            sCategoryId = getArguments().getString("categoryId");
            category = (ResourceCategoryEnum) getArguments().getSerializable("category");
        }
        // The presenter is given the id so that its requests target this category, and it must
        // exist before the first load.
        presenter = new JsCategoryListPresenterImpl(this, sCategoryId);
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object entity, int viewType, int itemPosition) {
                // The cast assumes rows hold JsNormalEntity items and mContext is an Activity; any
                // other type throws ClassCastException.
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
                // Rebinds all rows from the data already held, so the list shows the event without
                // a new request.
                adapter.notifyDataSetChanged();
            }
        }));
    }


    @Override
    public void refresh(JsListEntity list) {
        // refresh replaces the whole list with the first page, while loadMore below appends each
        // following page after the existing rows.
        adapter.refresh(list.getList());
    }

    @Override
    public void loadMore(JsListEntity list) {
        adapter.addAll(list.getList());
    }

}
