/*
 * Lists paid maps with pull-to-refresh and load-more through MapPayListPresenter. onRefresh and
 * onLoadmore ask the presenter, which answers through refresh to replace the rows or loadMore to
 * append them. A row tap opens the paid map detail by id. Two RxBus subscriptions keep rows
 * current. A DownloadRefreshEvent, posted when a detail screen closes with an active download,
 * redraws every row. A ResourceUnlockedEvent marks the matching rows unlocked.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MapPayListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapPayListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapPayListView;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.events.ResourceUnlockedEvent;

import java.util.List;

import rx.functions.Action1;

public class MapPayListActivity extends BaseRefreshActivity<MapPayEntity> implements IMapPayListView {


    IListPresenter mPresenter;

    @Override
    public BasePullComplexRecyclerAdapter<MapPayEntity> getListAdapter() {
        return new MapPayListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_map_recommend));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The presenter must exist before onRefresh at the end of this method calls loadNewData.
        mPresenter = new MapPayListPresenter(this);

        // Only the item id is passed on; the view, view type and position are not used.
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapPayEntity>() {
            @Override
            public void onMultiItemClick(View view, MapPayEntity item, int viewType, int position) {
                openDetail(view, item, viewType, position);
            }

            private void openDetail(View view, MapPayEntity item, int viewType, int position) {
                AppNavigator.openMapPayDetail(MapPayListActivity.this, item.getId());
            }
        });

        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1<DownloadRefreshEvent>() {
            @Override
            public void call(DownloadRefreshEvent downloadRefreshEvent) {
                handleDownloadRefresh(downloadRefreshEvent);
            }

            private void handleDownloadRefresh(DownloadRefreshEvent downloadRefreshEvent) {
                // Every row is redrawn rather than one, since the event carries no resource id.
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));

        onRefresh();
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
                List<MapPayEntity> data = mPullRecyclerAdapter.getData();
                // Every row whose id matches the unlocked resource is flagged and redrawn at the
                // position indexOf returns; rows with other ids are left alone.
                for (MapPayEntity mapPayEntity : data) {
                    if (entity.getId().equals(mapPayEntity.getId())) {
                        int i = data.indexOf(mapPayEntity);
                        mapPayEntity.setUnlock(true);
                        mPullRecyclerAdapter.notifyItemChanged(i);
                    }
                }
            }
        }));
    }


    @Override
    public void refresh(MapPayListEntity resData) {
        // Replaces the rows with the first page; loadMore below appends later pages instead.
        mPullRecyclerAdapter.refresh(resData.getList());
    }

    @Override
    public void loadMore(MapPayListEntity moreData) {
        mPullRecyclerAdapter.addAll(moreData.getList());
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

}
