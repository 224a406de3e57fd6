/*
 * Shows one user's submitted skins in a pull-to-refresh, load-more list, and lets a long press
 * delete a submission. The user id goes through the fragment arguments into the presenter. The
 * presenter loads pages and calls back refresh or loadMore, which replace or extend the adapter's
 * items. Tapping a row opens that skin's detail screen, and a long press hands the row position
 * and id to the presenter's delete.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.SkinSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.resource.DeletableResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IDeleteSubmissionPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinSubmissionListView;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

public class SkinSubmissionListFragment extends DeletableResourceLoadMoreFragment implements ISkinSubmissionListView {

    protected String mUserId;
    protected IResourceSubmissionListPresenter mPresenter;

    /**
     * Stores the user id under "extra_user_id", the key initViewAndData reads back; a fragment
     * built any other way has null arguments, and that read throws.
     */
    public static SkinSubmissionListFragment getInstance(String userId) {
        SkinSubmissionListFragment fragment = new SkinSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter made in initPresenter must also implement IDeleteSubmissionPresenter, or this
     * cast throws ClassCastException; the type code "2" is passed along with the position and id.
     */
    @Override
    protected void onDeletableItemLongClick(View v, ResourceEntity resourceEntity, final int position) {
        ((IDeleteSubmissionPresenter) mPresenter).delete(position, "2", resourceEntity.getId());
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
            @Override
            public void onMultiItemClick(View v, SkinEntity data, int position, int viewType) {
                onEntityClick(v, data, position, viewType);
            }

            public void onEntityClick(View v, SkinEntity data, int position, int viewType) {

                AppNavigator.openSkinDetail(getActivity(), data.getId());
            }
        });

        // Read before initPresenter, because the presenter is constructed with this id.
        mUserId = getArguments().getString("extra_user_id");

        initPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter; it must have run before any refresh,
     * load-more or delete reaches mPresenter.
     */
    protected void initPresenter() {
        this.mPresenter = new SkinSubmissionListPresenter(this, mUserId);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SkinSubmissionAdapter(mRecyclerView, getActivity());
    }

    /**
     * Lazy loading takes the same path as a pull-to-refresh.
     */
    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    /**
     * Replaces all items with the new data, while loadMore below appends instead.
     */
    @Override
    public void refresh(SkinListEntity datas) {
        adapter.refresh(datas.getList());
    }

    @Override
    public void loadMore(SkinListEntity datas) {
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
