/*
 * Shows a paged list of video collections; tapping one records an analytics event with its title
 * and opens its detail screen by id. After the base setup, initViewAndData creates
 * VideoCollectionsPresenter and starts the first load. Refresh and load-more requests go to
 * loadNewData and loadMoreData, and the presenter answers through refresh (replace) and loadMore
 * (append).
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoCollecitonsListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoCollectionsPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCollectonsView;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;

/**
 * 视频专题列表，点击可进入专题详情。
 */
public class VideoCollectionsActivity extends BaseRefreshActivity<ResourceCollectionsListEntity.ResourceCollectionItemEntity> implements IVideoCollectonsView {
    private IListPresenter mPresenter;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mPresenter = new VideoCollectionsPresenter(this);
        // Called only after mPresenter is assigned, because onRefresh calls straight into it.
        onRefresh();

        mPullRecyclerAdapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The cast matches the adapter's item type, ResourceCollectionItemEntity, so every
                // row click reaches onCollectionClick.
                ResourceCollectionsListEntity.ResourceCollectionItemEntity entity = (ResourceCollectionsListEntity.ResourceCollectionItemEntity) item;
                onCollectionClick(view, entity, position);
            }

            private void onCollectionClick(View view, ResourceCollectionsListEntity.ResourceCollectionItemEntity entity, int position) {
                // The click is tracked before navigating, using the title shown in the list and
                // the id the detail screen loads.
                AppEventTracker.trackVideoCollectionClick(VideoCollectionsActivity.this, entity.getTitle());
                AppNavigator.openVideoCollectionDetail(VideoCollectionsActivity.this, entity.getId());
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter<ResourceCollectionsListEntity.ResourceCollectionItemEntity> getListAdapter() {
        return new VideoCollecitonsListAdapter(mRecyclerView, this);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_video_collections);
    }

    @Override
    public void refresh(VideoCollectionListEntity videoCollectionListEntity) {
        // Replaces the shown collections with the first page.
        mPullRecyclerAdapter.refresh(videoCollectionListEntity.getList());
    }

    @Override
    public void loadMore(VideoCollectionListEntity videoCollectionListEntity) {
        // Appends the next page to the collections already shown.
        mPullRecyclerAdapter.addAll(videoCollectionListEntity.getList());
    }
}
