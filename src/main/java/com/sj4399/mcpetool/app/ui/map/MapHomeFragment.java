/*
 * Drives the map home page, a banner header above a list of maps. Tapping a map opens either the
 * paid-map detail or the regular map detail. The header is filled from the first item of the
 * loaded data. When a map is unlocked elsewhere, an unlock event from the shared bus marks the
 * matching paid rows as unlocked and redraws them in place.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MapHomeAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapHomePresenter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.events.ResourceUnlockEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * Description:地图首页
 */
public class MapHomeFragment extends ResourceHomeBannerFragment {
    private static final String TAG = "MapHomeFragment";

    public static MapHomeFragment getInstance() {
        return new MapHomeFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The presenter is set after super.initViewAndData, on the field the base fragment
        // declares.
        mPresenter = new MapHomePresenter(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<DisplayItem>() {
            @Override
            public void onMultiItemClick(View convertView, DisplayItem displayItem, int position, int viewType) {
                openMapItem(convertView, displayItem, position, viewType);
            }

            private void openMapItem(View v, DisplayItem displayItem, int position, int viewType) {
                if (displayItem instanceof MapEntity) {
                    // The paid check is nested inside the MapEntity check, so paid maps go to the
                    // pay detail and any other map goes to the regular detail.
                    if (displayItem instanceof MapPayEntity) {
                        AppNavigator.openMapPayDetail(getActivity(), ((MapPayEntity) displayItem).getId());
                    } else {
                        AppNavigator.openMapDetail(getActivity(), ((MapEntity) displayItem).getId());
                    }
                }
            }
        });
    }

    @Override
    protected View getHeadView() {
        // Inflated without a parent; the adapter below receives this header view and places it in
        // the list.
        mHeadView = LayoutInflater.from(getActivity()).
                inflate(R.layout.mc4399_item_map_home_header, null);
        return mHeadView;
    }

    @Override
    protected void setHeadData(List<DisplayItem> data) {
        // Requires a non-empty list, since get(0) throws on an empty one. If the first item is not
        // a banner, the header is left unchanged.
        DisplayItem displayItem = data.get(0);
        if (displayItem instanceof MapBannerEntity) {
            MapBannerEntity banner = (MapBannerEntity) displayItem;
            setBanner(banner.getCarousel(), 3);
        }
    }

    @Override
    public MapHomeAdapter getListAdapter() {
        return new MapHomeAdapter(mRecyclerView, getActivity(), getHeadView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return to the page, so state changed on other screens, such as
        // unlocks, is shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(ResourceUnlockEvent.class, new Action1<ResourceUnlockEvent>() {
                    @Override
                    public void call(ResourceUnlockEvent unlockEvent) {
                        onMapUnlocked(unlockEvent);
                    }
                })
        );
    }

    private void onMapUnlocked(ResourceUnlockEvent unlockEvent) {
        ResourceEntity resourceEntity = unlockEvent.resource;
        List<DisplayItem> list = adapter.getData();
        // Every paid row whose id matches is updated, so duplicate entries of one map are all
        // marked unlocked.
        for (DisplayItem item : list) {
            if (item instanceof MapPayEntity) {
                if (resourceEntity.getId().equals(((MapPayEntity) item).getId())) {
                    // indexOf matches by equals and returns the first equal element, which is the
                    // position redrawn.
                    int index = list.indexOf(item);
                    ((ResourceEntity) item).setUnlock(true);
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }
}
