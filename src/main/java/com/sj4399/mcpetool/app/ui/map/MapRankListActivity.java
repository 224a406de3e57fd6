/*
 * Shows a ranked list of maps in a pull-to-refresh activity. initViewAndData creates the rank
 * presenter, sends row clicks to the map detail screen, subscribes to download refresh events and
 * then starts the first load. Pull and scroll gestures call onRefresh and onLoadmore, which go to
 * the presenter. Its results come back through refresh, which replaces the rows, or loadMore,
 * which appends them.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.MapRankPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

import rx.functions.Action1;

/**
 * @description map rank list activity
 */
public class MapRankListActivity extends BaseRefreshActivity<MapEntity> implements IMapListView {
    /**
     * Assigned in initViewAndData. onRefresh and onLoadmore throw if they run before that.
     */
    IListPresenter presenter;

    @Override
    public BasePullComplexRecyclerAdapter<MapEntity> getListAdapter() {
        return new MapListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        // The title text comes from a string resource.
        this.setTitle(ResourceUtils.getString(R.string.title_map_rank));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Must be assigned before the onRefresh() call at the end of this method, because
        // onRefresh calls presenter.loadNewData().
        presenter = new MapRankPresenter(this);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View itemView, MapEntity item, int position, int viewType) {
                // Passes only the map id; the detail screen fetches the rest.
                AppNavigator.openMapDetail(MapRankListActivity.this, item.getId());
            }
        });
        // Subscribed here in initViewAndData, not in initRxBus. Every DownloadRefreshEvent redraws
        // all current rows.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1<DownloadRefreshEvent>() {
            @Override
            public void call(DownloadRefreshEvent downloadEvent) {
                onDownloadEvent(downloadEvent);
            }

            public void onDownloadEvent(DownloadRefreshEvent downloadEvent) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
        // Loads the first page right away, once the presenter, the click listener and the event
        // subscription are all in place.
        onRefresh();
    }

    public void appendEntities(MapListEntity result) {
        mPullRecyclerAdapter.addAll(result.getList());
    }

    public void replaceEntities(MapListEntity result) {
        // Swaps out the whole list, so a refresh does not stack a new first page on top of the old
        // pages.
        mPullRecyclerAdapter.refresh(result.getList());
    }

    @Override
    public void loadMore(MapListEntity result) {
        appendEntities(result);
    }

    @Override
    public void refresh(MapListEntity result) {
        replaceEntities(result);
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }

}
