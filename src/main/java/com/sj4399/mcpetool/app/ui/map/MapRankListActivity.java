package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerItemListeners;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.utils.AppRouter;
import com.sj4399.mcpetool.app.utils.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.MapRankPresenter;
import com.sj4399.mcpetool.app.mvp.presenter.RankPresenter;
import com.sj4399.mcpetool.app.mvp.view.MapListView;
import com.sj4399.mcpetool.app.ui.adapter.MapRankAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.core.download.events.DownloadEvent;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

import rx.functions.Action1;

/**
 * @description map rank list activity
 */
public class MapRankListActivity extends BaseRefreshActivity<MapEntity> implements MapListView {
    /**
     * Assigned in initView. onRefresh and loadMore throw if they run before that.
     */
    RankPresenter presenter;

    @Override
    public RecyclerAdapter<MapEntity> createAdapter() {
        return new MapRankAdapter(mRecyclerView, this);
    }

    @Override
    protected void applyTitle() {
        this.setTitle(ResourceUtils.getString(R.string.title_map_rank));
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new MapRankPresenter(this);
        adapter.setOnItemClickListener(new RecyclerItemListeners.OnItemClickListener<MapEntity>() {
            @Override
            public void onItemClick(View itemView, MapEntity item, int position, int viewType) {
                AppRouter.openMapDetail(MapRankListActivity.this, item.getId());
            }
        });
        // Subscribed here in initView, not in subscribeEvents. Every DownloadEvent redraws all
        // current rows.
        compositeSubscription.add(RxBus.getInstance().subscribe(DownloadEvent.class, new Action1<DownloadEvent>() {
            @Override
            public void call(DownloadEvent downloadEvent) {
                onDownloadEvent(downloadEvent);
            }

            public void onDownloadEvent(DownloadEvent downloadEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        // Runs last, so the presenter, click listener and download subscription are all in place
        // before data arrives.
        onRefresh();
    }

    public void appendEntities(MapListEntity result) {
        adapter.addItems(result.getList());
    }

    public void replaceEntities(MapListEntity result) {
        adapter.setItems(result.getList());
    }

    @Override
    public void appendData(Object result) {
        replaceEntities((MapListEntity)result);
    }

    @Override
    public void replaceData(Object result) {
        appendEntities((MapListEntity) result);
    }

    /**
     * Starts a fresh load through the rank presenter.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Asks the rank presenter for the next page.
     */
    @Override
    public void loadMore() {
        presenter.loadMore();
    }

}
