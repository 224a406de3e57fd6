/*
 * Shows maps recommended for one resource, with category filtering from ResourceListPagerFragment.
 * The resource id travels in the fragment arguments from newInstance to initViewAndData.
 * initViewAndData builds MapRecommendPresenter and applies any category the base fragment already
 * holds. Taps open the paid or free detail screen depending on the row's entity type, and a
 * ResourceUnlockedEvent flips matching paid rows to unlocked.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapRecommendPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.events.ResourceUnlockedEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 相关推荐界面，带分类
 */
public class MapRecommendFragment extends ResourceListPagerFragment implements IMapListView {

    /**
     * Stores the id under "extra_resource_id", the key initViewAndData reads. Because it sits in
     * the arguments bundle, the fragment gets it back after Android recreates it.
     */
    public static MapRecommendFragment newInstance(String resourceId) {

        Bundle args = new Bundle();
        args.putString("extra_resource_id", resourceId);
        MapRecommendFragment fragment = new MapRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new MapListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View rootView) {
        String resourceId = getArguments().getString("extra_resource_id");
        super.initViewAndData(rootView);

        presenter = new MapRecommendPresenter(this, resourceId);
        // A category the base fragment already holds is handed to the new presenter; with none, no
        // category is set.
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View view, MapEntity item, int viewType, int position) {

                // Paid rows are MapPayEntity instances and open the paid detail screen; every
                // other MapEntity opens the free map detail.
                if (item instanceof MapPayEntity) {
                    AppNavigator.openMapPayDetail(getActivity(), item.getId());
                } else {
                    AppNavigator.openMapDetail(getActivity(), item.getId());
                }
            }
        });
    }

    @Override
    public void refresh(MapListEntity data) {
        // Replaces the rows with the first page, while loadMore appends later pages.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(MapListEntity moreData) {
        adapter.addAll(moreData.getList());
    }


    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockedEvent.class, new Action1<ResourceUnlockedEvent>() {
            @Override
            public void call(ResourceUnlockedEvent resourceEvent) {
                handleResourceUpdate(resourceEvent);
            }

            private void handleResourceUpdate(ResourceUnlockedEvent resourceEvent) {

                ResourceEntity entity = resourceEvent.resource;
                List<MapEntity> data = adapter.getData();
                for (MapEntity mapPayEntity : data) {
                    // Only paid rows can be unlocked, so free MapEntity rows are skipped even when
                    // the id matches.
                    if (mapPayEntity instanceof MapPayEntity) {
                        if (entity.getId().equals(((MapPayEntity) mapPayEntity).getId())) {
                            int i = data.indexOf(mapPayEntity);
                            ResourceEntity resourceEntity = mapPayEntity;
                            resourceEntity.setUnlock(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }));
    }
}
