/*
 * Lists one user's map submissions with refresh and load-more, and deletes an entry on long press.
 * getInstance stores the user id in the arguments; initViewAndData reads it and builds a
 * MapSubmissionListPresenter. The presenter returns pages through refresh and loadMore as a
 * MapListEntity. Lazy loading starts the first refresh. Tapping an item opens either the paid-map
 * or the normal map detail screen, depending on the item's runtime class.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.MapSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.resource.DeletableResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IDeleteSubmissionPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapSubmissionListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class MapSubmissionListFragment extends DeletableResourceLoadMoreFragment
        implements IMapSubmissionListView {

    protected IResourceSubmissionListPresenter mPresenter;

    protected String mUserId;

    /**
     * initViewAndData reads "extra_user_id" from getArguments, so instances need the arguments set
     * here.
     */
    public static MapSubmissionListFragment getInstance(String userId) {
        MapSubmissionListFragment instance = new MapSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The presenter must also implement IDeleteSubmissionPresenter, or the cast throws
     * ClassCastException. The literal type "1" is sent with the position and the item id.
     */
    @Override protected void onDeletableItemLongClick(View view, ResourceEntity itemData,
            int itemPosition) {
        ((IDeleteSubmissionPresenter) mPresenter).delete(itemPosition,
                "1", itemData.getId());
    }

    @Override protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        adapter.setOnMultiItemClickListener(
                new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
                    @Override
                    public void onMultiItemClick(View view, Object item, int itemType,
                            int position) {
                        MapEntity data = (MapEntity) item;
                        // Because MapPayEntity is checked before the general case, paid maps go to
                        // the paid detail screen and every other MapEntity goes to the normal map
                        // detail.
                        if (data instanceof MapPayEntity) {
                            AppNavigator.openMapPayDetail(getActivity(), data.getId());
                        } else {
                            AppNavigator.openMapDetail(getActivity(), data.getId());
                        }
                    }
                });
        // Read before initPresenter so the presenter is built with the user id.
        mUserId = getArguments().getString("extra_user_id");
        initPresenter();
    }

    protected void initPresenter() {
        mPresenter = new MapSubmissionListPresenter(this, mUserId);
    }

    @Override public BasePullComplexRecyclerAdapter getListAdapter() {
        // Builds a new adapter bound to this fragment's RecyclerView on each call.
        return new MapSubmissionAdapter(mRecyclerView, getActivity());
    }

    @Override protected void onLazyLoadData() {
        // The first fetch is deferred until lazy loading and done as a refresh.
        onRefresh();
    }

    @Override protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override public void refresh(MapListEntity baseEntity) {
        // refresh replaces the list contents with the first page; loadMore appends each later
        // page.
        adapter.refresh(baseEntity.getList());
    }

    @Override public void loadMore(MapListEntity baseEntity) {
        adapter.addAll(baseEntity.getList());
    }

    @Override public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    /**
     * Left empty; the empty state gets no extra handling here.
     */
    @Override public void showSubmissionEmpty(boolean isEmpty) {

    }
}
