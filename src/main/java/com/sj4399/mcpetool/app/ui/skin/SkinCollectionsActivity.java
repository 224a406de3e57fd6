/*
 * Shows a pull-to-refresh, paged list of skin collections and opens a collection's detail screen
 * when an item is tapped. The base refresh activity gets its list adapter from getListAdapter.
 * Swipe and scroll-end gestures reach onRefresh and onLoadmore, which hand the work to the
 * presenter. The presenter answers through refresh, which replaces the adapter's rows, and
 * loadMore, which appends to them.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SkinCollectionsListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinCollectionsPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinCollectionsView;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;

/**
 * 皮肤合集
 */

public class SkinCollectionsActivity extends BaseRefreshActivity<ResourceCollectionsListEntity.ResourceCollectionItemEntity>
        implements ISkinCollectionsView {

    private IListPresenter mPresenter;

    /**
     * Returns false, so this screen does not ask the base activity for its event bus binding.
     */
    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The presenter is assigned before onRefresh because onRefresh dereferences mPresenter and
        // would throw on null otherwise.
        mPresenter = new SkinCollectionsPresenter(this);
        onRefresh();

        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object o, int groupPosition, int childPosition) {
                // The adapter hands back an untyped item, and the cast assumes every clickable row
                // is a collection entry; any other object throws ClassCastException.
                ResourceCollectionsListEntity.ResourceCollectionItemEntity item = (ResourceCollectionsListEntity.ResourceCollectionItemEntity) o;

                openCollection(view, item, groupPosition, childPosition);
            }

            // Records the tap for analytics under the collection's title, then opens the detail
            // screen keyed by the collection id.
            public void openCollection(View view, ResourceCollectionsListEntity.ResourceCollectionItemEntity collectionItemEntity, int groupPosition, int childPosition) {
                AppEventTracker.trackSkinCollectionClick(SkinCollectionsActivity.this, collectionItemEntity.getTitle());
                AppNavigator.openSkinCollectionDetail(SkinCollectionsActivity.this, collectionItemEntity.getId());
            }

        });
    }

    @Override
    public BasePullComplexRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> getListAdapter() {
        return new SkinCollectionsListAdapter(mRecyclerView, SkinCollectionsActivity.this);
    }

    @Override
    protected void initToolBar() {
        this.setTitle(ResourceUtils.getString(R.string.skin_collection));
    }

    @Override
    public void refresh(SkinCollectionsListEntity skinCollectionsListEntity) {
        //刷新
        mPullRecyclerAdapter.refresh(skinCollectionsListEntity.getList());
    }

    @Override
    public void loadMore(SkinCollectionsListEntity skinCollectionsListEntity) {
        // Appends the next page after the existing rows, where refresh replaces them.
        mPullRecyclerAdapter.addAll(skinCollectionsListEntity.getList());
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
