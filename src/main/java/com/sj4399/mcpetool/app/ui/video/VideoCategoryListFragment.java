/*
 * Lists the videos of one category on a single tab page, with two radio buttons that switch
 * between an editor's-choice and a hot ordering. getInstance puts the category id into the
 * fragment arguments. initViewAndData reads it, creates VideoByCategoryPresenter for it, sends
 * item clicks to the video detail screen and selects editor's choice. Loading is lazy:
 * onLazyLoadData calls onRefresh, which calls loadNewData on the presenter, and results come back
 * through refresh (replace) or loadMore (append).
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoByCategoryPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

/**
 * 视频分类列表
 */
public class VideoCategoryListFragment extends AbsRrefreshMoreFragment implements RadioGroup.OnCheckedChangeListener, IVideoCategoryListView {

    @Bind(R.id.radio_group_categories)
    RadioGroup mCategoryRadioGroup;
    @Bind(R.id.radio_btn_category_editor_choice)
    RadioButton mEditorChoiceRadio;
    private String mCategoryId;
    IVideoCategoryListPresenter mPresenter;

    /**
     * Passing the id in the arguments rather than through a constructor lets Android restore it
     * when it recreates the fragment.
     */
    public static VideoCategoryListFragment getInstance(String cateId) {
        VideoCategoryListFragment videoCategoryListFragment = new VideoCategoryListFragment();
        Bundle args = new Bundle();
        args.putString("extra_vdieo_categroy_id", cateId);
        videoCategoryListFragment.setArguments(args);
        return videoCategoryListFragment;
    }


    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        mCategoryId = getArguments().getString("extra_vdieo_categroy_id");
        // The presenter is tied to this one category id for the life of the fragment; only the
        // ordering changes later.
        mPresenter = new VideoByCategoryPresenter(this, mCategoryId);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object item, int ic, int position) {
                VideoEntity videoEntity = (VideoEntity) item;
                openVideo(view, videoEntity, ic, position);
            }

            private void openVideo(View v, VideoEntity videoEntity, int index, int position) {
                AppNavigator.openVideoDetail(getActivity(), videoEntity);
            }
        });
        // Checked before the listener is attached, so this initial check does not trigger
        // onCheckedChanged and a second load. The first load comes from onLazyLoadData instead.
        mEditorChoiceRadio.setChecked(true);
        mCategoryRadioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void refresh(VideoListEntity videoListEntity) {
        // Replaces the list with the first page of results.
        adapter.refresh(videoListEntity.getList());
    }

    @Override
    public void loadMore(VideoListEntity videoListEntity) {
        // Appends the next page to the rows already shown.
        adapter.addAll(videoListEntity.getList());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_video_category;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Builds the list adapter on mRecyclerView; the click listener in initViewAndData is set
        // on the adapter field.
        return new VideoListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each known button sets the ordering first and then reloads from the first page, so the
        // list never mixes both orderings. Any other id is ignored.
        switch (checkedId) {
            case R.id.radio_btn_category_editor_choice:
                mPresenter.setCurrentCategory(ResourceCategoryEnum.EDITOR_CHOICE);
                onRefresh();
                break;
            case R.id.radio_btn_category_hot:
                mPresenter.setCurrentCategory(ResourceCategoryEnum.HOT);
                onRefresh();
                break;
        }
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
