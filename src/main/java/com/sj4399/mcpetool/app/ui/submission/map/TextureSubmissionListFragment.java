/*
 * Shows one user's submitted textures in a pull-to-refresh, load-more list, backed by a presenter
 * that gets the user id from the fragment arguments. The presenter pushes data back through
 * refresh, which replaces the items, and loadMore, which appends them. A tap opens a detail screen
 * chosen by the entity's runtime type, and a long press asks the presenter to delete that
 * submission.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.TextureSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.resource.DeletableResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IDeleteSubmissionPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TextureSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureSubmissionListView;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TextureSubmissionListFragment extends DeletableResourceLoadMoreFragment implements ITextureSubmissionListView {
    protected String mUserId;
    protected IResourceSubmissionListPresenter mPresenter;

    /**
     * initViewAndData reads the id back from "extra_user_id", so instances must come from here, or
     * that read meets null arguments.
     */
    public static TextureSubmissionListFragment getInstance(String userId) {
        TextureSubmissionListFragment fragment = new TextureSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends type code "8" with the position and id; the presenter must also implement
     * IDeleteSubmissionPresenter for this cast to succeed.
     */
    @Override
    protected void onDeletableItemLongClick(View v, ResourceEntity resourceEntity, final int position) {
        ((IDeleteSubmissionPresenter) mPresenter).delete(position, "8", resourceEntity.getId());
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<ResourceEntity>() {
            @Override
            public void onMultiItemClick(View v, ResourceEntity data, int position, int viewType) {
                onEntityClick(v, data, position, viewType);
            }

            // A TexturePayEntity opens the pay detail screen and any other entity opens the
            // ordinary texture detail; both paths cast mContext to Activity, so it must be one
            // when a row is tapped.
            public void onEntityClick(View v, ResourceEntity data, int position, int viewType) {
                if (data instanceof TexturePayEntity) {
                    AppNavigator.openTexturePayDetail((Activity) mContext, data.getId());
                } else {
                    AppNavigator.openTextureDetail((Activity) mContext, data.getId());
                }
            }
        });

        // Must be set before initPresenter, which passes it to the presenter constructor.
        mUserId = getArguments().getString("extra_user_id");

        initPresenter();
    }

    protected void initPresenter() {
        this.mPresenter = new TextureSubmissionListPresenter(this, mUserId);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new TextureSubmissionAdapter(mRecyclerView, getActivity());
    }

    /**
     * Lazy loading reuses the pull-to-refresh path.
     */
    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    public void refresh(TextureListEntity datas) {
        adapter.refresh(datas.getList());
    }

    @Override
    public void loadMore(TextureListEntity datas) {
        adapter.addAll(datas.getList());
    }

    @Override
    public void showSubmissionEmpty(boolean isEmpty) {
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
