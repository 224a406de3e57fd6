/*
 * Lists recommended skins tied to one resource id inside a pager page supplied by
 * ResourceListPagerFragment. RecommendListPresenter is built with that id and the current
 * category, and it delivers SkinListEntity pages: refresh replaces the rows and loadMore appends
 * them. Item taps open the skin detail screen in the host activity, and a SkinStateChangedEvent on
 * the RxBus makes the adapter rebind all rows.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.RecommendListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.events.SkinStateChangedEvent;

import rx.functions.Action1;

/**
 * Recommended skins for one resource. Create it through newInstance, the only place resourceId is
 * passed in.
 */
public class SkinRecommendFragment extends ResourceListPagerFragment implements ISkinListView {
    private static final String KEY_RESOURCE_ID = "resource_id";
    private String resourceId;

    /**
     * The id is written both to the field and to the arguments bundle, because the field alone is
     * lost when the system recreates the fragment with its no-argument constructor.
     */
    public static SkinRecommendFragment newInstance(String resourceId) {
        final SkinRecommendFragment fragment = new SkinRecommendFragment();
        fragment.resourceId = resourceId;
        final Bundle args = new Bundle();
        args.putString(KEY_RESOURCE_ID, resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
            @Override
            public void onMultiItemClick(View view, SkinEntity skin, int type, int position) {
                openSkinDetail(view, skin, type, position);
            }

            /**
             * 打开皮肤详情
             */
            public void openSkinDetail(View view, SkinEntity skin, int type, int position) {
                AppNavigator.openSkinDetail(SkinRecommendFragment.this.getActivity(), skin.getId());
            }
        });

        // Falls back to the arguments bundle when the field is empty, as after recreation; with no
        // arguments either, the presenter receives a null id.
        if (resourceId == null && getArguments() != null) {
            resourceId = getArguments().getString(KEY_RESOURCE_ID);
        }
        presenter = new RecommendListPresenter(this, resourceId);
        // The category is applied only when the base class has set one; otherwise
        // setCurrentCategory is not called.
        if (category != null) {
            presenter.setCurrentCategory(category);
        }

        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinStateChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSkinChanged((SkinStateChangedEvent) o);
            }

            public void onSkinChanged(SkinStateChangedEvent event) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SkinListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(SkinListEntity data) {
        // Only the list inside SkinListEntity reaches the adapter; any other fields it carries are
        // not used here.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(SkinListEntity data) {
        adapter.addAll(data.getList());
    }
}
