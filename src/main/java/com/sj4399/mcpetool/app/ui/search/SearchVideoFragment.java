/*
 * Shows video search results from SearchVideoPresenter, replacing the rows on refresh and
 * appending them on loadMore. A row tap opens the video's detail screen and passes the whole
 * VideoEntity, not just an id as the skin and texture searches do. Unlike those two, it adds no
 * RxBus subscription of its own.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.VideoListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchVideoPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;

public class SearchVideoFragment extends BaseSearchFragment implements IVideoCategoryListView {

    public static SearchVideoFragment getInstance() {
        return new SearchVideoFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The listener goes onto the inherited adapter only after super.initViewAndData has run.
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int type) {
                VideoEntity entity = (VideoEntity) data;
                AppNavigator.openVideoDetail(getActivity(), entity);
            }
        });
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchVideoPresenter(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new VideoListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(VideoListEntity entities) {
        adapter.refresh(entities.getList());
    }

    @Override
    public void loadMore(VideoListEntity entities) {
        // New items are appended after the existing rows, so earlier pages stay in place and keep
        // their positions.
        adapter.addAll(entities.getList());
    }
}
