/*
 * Lists the newest maps in pages and opens the paid or regular map detail when a row is tapped.
 * Pull-to-refresh is turned off, so the first load comes from the onRefresh call at the end of
 * setup. Later pages come from onLoadmore. The presenter returns results through refresh, which
 * replaces the rows, and loadMore, which appends them.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapNewestPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapNewestView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

import java.util.List;

public class MapNewestListActivity extends BaseRefreshActivity<MapEntity> implements IMapNewestView {
    IListPresenter mPresenter;

    @Override
    public BasePullComplexRecyclerAdapter<MapEntity> getListAdapter() {
        return new MapListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_map_newest);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Pull-to-refresh is disabled, so the list is loaded only by the explicit onRefresh call
        // below and by paging.
        mRefreshLayout.setEnabled(false);
        mPresenter = new MapNewestPresenter(this);

        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View convertView, MapEntity mapEntity, int position, int viewType) {
                openMapEntry(convertView, mapEntity, position, viewType);
            }

            private void openMapEntry(View convertView, MapEntity mapEntity, int position, int viewType) {
                // Paid maps open the pay detail screen; every other map opens the regular detail
                // screen.
                if (mapEntity instanceof MapPayEntity) {
                    AppNavigator.openMapPayDetail(MapNewestListActivity.this, mapEntity.getId());
                } else {
                    AppNavigator.openMapDetail(MapNewestListActivity.this, mapEntity.getId());
                }
            }
        });
        // The first page is requested only after the presenter and the click listener are in
        // place.
        this.onRefresh();
    }

    @Override
    public void refresh(List<MapEntity> list) {
        // Replaces all rows with the first page.
        mPullRecyclerAdapter.refresh(list);
    }

    @Override
    public void loadMore(List<MapEntity> list) {
        // Appends a following page to the existing rows.
        mPullRecyclerAdapter.addAll(list);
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
