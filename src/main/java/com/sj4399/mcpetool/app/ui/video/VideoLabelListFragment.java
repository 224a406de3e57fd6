/*
 * Shows a paged video list for one label. The static factory stores the label id, initViewAndData
 * builds a VideoByCategoryPresenter for it, and the presenter sends pages back through refresh and
 * loadMore. Pull-to-refresh and load-more gestures map to loadNewData and loadMoreData, and
 * tapping an item opens that video's detail page.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.VideoListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoByCategoryPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public class VideoLabelListFragment extends AbsRrefreshMoreFragment implements IVideoCategoryListView {

    IVideoCategoryListPresenter mPresenter;

    private String labelId;

    /**
     * The id is set directly on the new instance, so it has to be passed here before the
     * fragment's views are set up, because initViewAndData reads it.
     */
    public static VideoLabelListFragment getInstance(String labelId) {
        VideoLabelListFragment fragment = new VideoLabelListFragment();
        fragment.labelId = labelId;
        return fragment;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new VideoListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The adapter is used right after this, so super.initViewAndData must run first. The
        // category is set to LABEL before the first load request is made.
        mPresenter = new VideoByCategoryPresenter(this, labelId);
        mPresenter.setCurrentCategory(ResourceCategoryEnum.LABEL);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int type) {
                VideoEntity entity = (VideoEntity) data;
                AppNavigator.openVideoDetail(getActivity(), entity);
            }
        });
        mPresenter.loadNewData();
    }

    @Override
    public void refresh(VideoListEntity entity) {
        // Replaces the adapter contents with the page returned for a new load.
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(VideoListEntity entity) {
        // Appends the next page after the rows already shown.
        adapter.addAll(entity.getList());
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
