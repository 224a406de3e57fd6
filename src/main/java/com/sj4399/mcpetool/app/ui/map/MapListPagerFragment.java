package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.MapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MapCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public final class MapListPagerFragment extends ResourceListPagerFragment implements IMapListView {

    /**
     * Without an explicit category, the list uses EDITOR_CHOICE.
     */
    public static MapListPagerFragment newInstance(String categoryKey) {
        return newInstance(categoryKey, ResourceCategoryEnum.EDITOR_CHOICE);
    }

    public static MapListPagerFragment newInstance(String categoryKey, ResourceCategoryEnum category) {
        final MapListPagerFragment frg = new MapListPagerFragment();
        frg.category = category;
        // The key is stored in a static field shared by all instances. Each fragment uses whatever
        // value was set last at the time its initViewAndData runs.
        sCategoryId = categoryKey;
        return frg;
    }

    private static String sCategoryId;

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View convertView, MapEntity entity, int position, int viewType) {
                openMapEntry(convertView, entity, position, viewType);

            }

            private void openMapEntry(View v, MapEntity entity, int position, int viewType) {
                // Paid maps open the paid detail page, all others the plain detail page.
                if (entity instanceof MapPayEntity) {
                    AppNavigator.openMapPayDetail(getActivity(), entity.getId());
                } else {
                    AppNavigator.openMapDetail(getActivity(), entity.getId());
                }
            }
        });

        // The presenter reads sCategoryId at this point. The current category is applied only when
        // one was given.
        presenter = new MapCategoryListPresenter(this, sCategoryId);
        //设置当前的列表界面的种类。
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
    }

    @Override
    public MapListAdapter getListAdapter() {
        return new MapListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(MapListEntity entity) {
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(MapListEntity entity) {
        adapter.addAll(entity.getList());
    }
}
