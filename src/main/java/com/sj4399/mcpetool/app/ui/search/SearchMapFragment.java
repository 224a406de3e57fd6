/*
 * Search results list for maps, built on BaseSearchFragment with a MapListAdapter and a
 * SearchMapPresenter. A row click opens one of two detail pages, chosen by the runtime type of the
 * entity. refresh replaces the adapter's items with a page's list, and loadMore appends it.
 * hasGameVersionQuery reports true.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchMapPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public class SearchMapFragment extends BaseSearchFragment implements IMapListView {

    public static SearchMapFragment getInstance() {
        return new SearchMapFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View view, MapEntity mapNormalEntity, int i, int i1) {
                openMapDetail(view, mapNormalEntity, i, i1);
            }

            private void openMapDetail(View view, MapEntity mapNormalEntity, int i, int i1) {
                // Entities of the MapPayEntity subtype go to the paid-map detail page and all
                // others go to the normal one; both receive only the id.
                if (mapNormalEntity instanceof MapPayEntity) {
                    AppNavigator.openMapPayDetail(getActivity(), mapNormalEntity.getId());
                } else {
                    AppNavigator.openMapDetail(getActivity(),mapNormalEntity.getId());
                }
            }
        });
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchMapPresenter(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new MapListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(MapListEntity mapListEntity) {
        // Replaces the whole list, unlike loadMore, which adds the page after the existing rows.
        adapter.refresh(mapListEntity.getList());
    }

    @Override
    public void loadMore(MapListEntity mapListEntity) {
        adapter.addAll(mapListEntity.getList());
    }

    @Override
    public boolean hasGameVersionQuery() {
        return true;
    }
}
