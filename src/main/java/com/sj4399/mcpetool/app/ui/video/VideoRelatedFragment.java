/*
 * Shows the list of related videos on a video detail page. getInstance stores the video id,
 * initViewAndData builds a VideoRelatedPresenter for it and starts a single load, and refresh
 * fills the adapter. Pull-to-refresh is turned off and loadMore does nothing, so the list only
 * ever holds the first page. A load error reveals the empty-state text view bound from the layout.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoRelatedPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;

/**
 * 视频详情页  相关视频
 */
public class VideoRelatedFragment extends AbsRrefreshMoreFragment implements IVideoCategoryListView {
    private static final String TAG = "VideoRelatedFragment";
    IVideoCategoryListPresenter presenter;
    /**
     * Stays an empty string when the fragment is not created through getInstance.
     */
    private String videoId = "";
    @Bind(R.id.text_video_related_empty)
    TextView emptyView;

    public static VideoRelatedFragment getInstance(String videoId) {
        VideoRelatedFragment fragment = new VideoRelatedFragment();
        fragment.videoId = videoId;
        return fragment;
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_video_related;
    }

    @Override
    public void showError(String errorMsg) {
        // The error message is ignored; only the empty-state text is made visible.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        Logger.info(TAG, "into relate video");
        // Turned off so the user cannot trigger onRefresh; the only load is the one started on the
        // next line.
        setRefreshLayoutEnable(false);
        presenter = new VideoRelatedPresenter(this, videoId);
        presenter.loadNewData();
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.white));
        // Unlike the label list, this listener checks the item type before casting and opens the
        // detail page by id, using mContext as the Activity.
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                if (data instanceof VideoEntity) {
                    VideoEntity videoEntity = (VideoEntity) data;
                    AppNavigator.openVideoDetailById((Activity) mContext, videoEntity.getId());
                }
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new VideoListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(VideoListEntity entity) {
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(VideoListEntity entity) {

    }
}
