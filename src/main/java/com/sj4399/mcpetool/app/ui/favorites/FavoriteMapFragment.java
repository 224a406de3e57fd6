/*
 * Lists favorite maps, following the flow of the other favorite tabs: the presenter is set after
 * the base setup, the first load is lazy, and a favorite event reloads from the first page. Taps
 * send paid and normal maps to different detail screens. The presenter returns pages through
 * refresh, which replaces the list, and loadMore, which appends.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteMapAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.FavoriteMapPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IFavoriteMapView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.events.FavoriteMapEvent;

import rx.functions.Action1;

public class FavoriteMapFragment extends FavoriteBaseFragment implements IFavoriteMapView{
    public FavoriteMapFragment() {
    }

    static public FavoriteMapFragment getInstance(){
        return new FavoriteMapFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Must be set here, before the lazy first load, because the base onRefresh calls it
        // directly.
        presenter=new FavoriteMapPresenterImpl(this);

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<MapEntity>() {
            @Override
            public void onItemClick(View itemView, MapEntity data, int position) {
                // Status "2" entries ignore taps. The rest go to the pay detail screen when the
                // entity is a MapPayEntity and to the normal map detail screen otherwise.
                if (!"2".equals(data.getStatus())) {
                    if (data instanceof MapPayEntity) {
                        AppNavigator.openMapPayDetail(getActivity(), data.getId());
                    } else {
                        AppNavigator.openMapDetail(getActivity(), data.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoadData() {
        // The first page is requested only when the fragment is lazily loaded.
        onRefresh();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Only favorite events are handled here; unlike the skin, JS and texture tabs, there is no
        // update-event listener that just redraws rows.
        rxSubscription.add(RxBus.getInstance().subscribeAction(FavoriteMapEvent.class, new Action1<FavoriteMapEvent>() {
            @Override
            public void call(FavoriteMapEvent eventCollect) {
                onEvent(eventCollect);
            }

            private void onEvent(FavoriteMapEvent eventCollect) {
                Logger.debug("FavoriteMapFragment","FavoriteMapEvent");
                // Reloads from the first page, replacing every page shown so far.
                onRefresh();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // The adapter is built with mContext rather than getActivity.
        return new FavoriteMapAdapter(mRecyclerView, mContext);
    }

    @Override
    public void refresh(MapListEntity data) {
        // Replaces the adapter content with the page's map list.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(MapListEntity data) {
        // Appends the next page's map list.
        adapter.addAll(data.getList());
    }

    @Override
    public void setFavoriteStatus() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
