package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerItemListeners;
import com.sj4399.mcpetool.app.utils.AppRouter;
import com.sj4399.mcpetool.app.mvp.presenter.impl.MapListPresenter;
import com.sj4399.mcpetool.app.mvp.view.MapListView;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * @description map list fragment
 */
public class MapListFragment extends ResourceListFragment implements MapListView {

    @Override
    public RecyclerAdapter createAdapter() {
        return buildAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before initView, so the presenter created there gets the
        // category. getArguments() must not be null.
        categoryId = getArguments().getString("extra_map_categroy_id");
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        adapter.setOnItemClickListener(new RecyclerItemListeners.OnItemClickListener<MapEntity>() {
            @Override
            public void onItemClick(View itemView, MapEntity item, int position, int viewType) {
                // The typed listener gives a MapEntity directly, so no cast is needed.
                AppRouter.openMapDetail(getActivity(), item.getId());
            }
        });
        presenter = new MapListPresenter(this, categoryId);
    }

    /**
     * Uses mRecyclerView and getActivity(), so it must only run once both are available.
     */
    public MapListAdapter buildAdapter() {
        return new MapListAdapter(mRecyclerView, getActivity());
    }

    public void appendEntities(MapListEntity result) {
        adapter.addItems(result.getList());
    }

    public void replaceEntities(MapListEntity result) {
        adapter.setItems(result.getList());
    }

    @Override
    public void appendData(Object result) {
        replaceEntities((MapListEntity)result);
    }

    @Override
    public void replaceData(Object result) {
        appendEntities((MapListEntity)result);
    }


}
