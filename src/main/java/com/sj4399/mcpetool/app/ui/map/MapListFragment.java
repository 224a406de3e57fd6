/*
 * Shows one category's map list inside a paged resource screen. onCreate takes the category id
 * from the fragment arguments. initViewAndData then builds the category presenter and sends row
 * clicks to the map detail screen. The presenter delivers pages through refresh, which replaces
 * the rows, and loadMore, which appends them.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * @description map list fragment
 */
public class MapListFragment extends ResourceListPagerFragment implements IMapListView {

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Delegates to buildAdapter, so the adapter type is decided in one place.
        return buildAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before initViewAndData, so the presenter created there gets the
        // category. getArguments() must not be null.
        mCategoryId = getArguments().getString("extra_map_categroy_id");
    }

    @Override
    protected void initViewAndData(View v) {
        super.initViewAndData(v);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View itemView, MapEntity item, int position, int viewType) {
                AppNavigator.openMapDetail(getActivity(), item.getId());
            }
        });
        // Built after super.initViewAndData and after onCreate has set mCategoryId, so the
        // presenter receives the category.
        presenter = new MapCategoryListPresenter(this, mCategoryId);
    }

    public MapListAdapter buildAdapter() {
        return new MapListAdapter(mRecyclerView, getActivity());
    }

    public void appendEntities(MapListEntity result) {
        adapter.addAll(result.getList());
    }

    public void replaceEntities(MapListEntity result) {
        // Replacing rather than appending stops a reload from duplicating the rows already shown.
        adapter.refresh(result.getList());
    }

    @Override
    public void loadMore(MapListEntity result) {
        appendEntities(result);
    }

    @Override
    public void refresh(MapListEntity result) {
        replaceEntities(result);
    }


}
