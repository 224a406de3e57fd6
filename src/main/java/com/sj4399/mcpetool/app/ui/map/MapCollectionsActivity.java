/*
 * Shows a paged list of map collections and opens a collection's detail screen when a row is
 * tapped. The presenter created in initViewAndData drives the loading: onRefresh and onLoadmore
 * ask it for the first or next page, and it answers through refresh and loadMore, which replace or
 * extend the adapter's rows. Each tap is logged with the collection title before navigating by the
 * collection id.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MapCollecitonsListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapCollectionsPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapCollectonsView;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class MapCollectionsActivity extends BaseRefreshActivity<ResourceCollectionsListEntity.ResourceCollectionItemEntity> implements IMapCollectonsView {
    private IListPresenter mPresenter;

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_map_collections);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The presenter must exist before the onRefresh call below, because onRefresh calls it
        // directly.
        mPresenter = new MapCollectionsPresenter(this);
        // Starts the first load as soon as the screen is set up, without waiting for a pull
        // gesture.
        this.onRefresh();
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<ResourceCollectionsListEntity.ResourceCollectionItemEntity>() {
            @Override
            public void onMultiItemClick(View convertView, ResourceCollectionsListEntity.ResourceCollectionItemEntity item, int position, int viewType) {
                openCollectionItem(convertView, item, position, viewType);
            }

            private void openCollectionItem(View convertView,
                                            ResourceCollectionsListEntity.ResourceCollectionItemEntity item, int position, int viewType) {

                // The event is logged before navigation, so a tap is counted even if opening the
                // detail fails.
                AppEventTracker.trackMapCollectionClick(MapCollectionsActivity.this, item.getTitle());
                AppNavigator.openMapCollectionDetail(MapCollectionsActivity.this, item.getId());
            }
        });
    }

    @Override
    protected boolean isBindRxBus() {
        // This screen takes no events from the shared bus.
        return false;
    }

    @Override
    public BasePullComplexRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> getListAdapter() {
        return new MapCollecitonsListAdapter(mRecyclerView, this);
    }

    @Override
    public void refresh(MapCollectionsListEntity entity) {
        // A first page or a pull-to-refresh replaces every row with this page's list.
        this.mPullRecyclerAdapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(MapCollectionsListEntity entity) {
        // A later page is appended after the rows already shown.
        this.mPullRecyclerAdapter.addAll(entity.getList());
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
