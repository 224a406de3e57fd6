/*
 * Shows one page of a category's map list and opens the paid or regular map detail when a row is
 * tapped. newInstance stores the category key and list type in the fragment's arguments, and
 * initViewAndData reads them back to build the presenter that loads the list. The result arrives
 * through refresh, which replaces the rows, and loadMore, which appends them.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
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

    public static MapListPagerFragment newInstance(String categoryKey) {
        // With no list type given, the editor's-choice type is used.
        return newInstance(categoryKey, ResourceCategoryEnum.EDITOR_CHOICE);
    }

    public static MapListPagerFragment newInstance(String categoryKey, ResourceCategoryEnum category) {
        final MapListPagerFragment frg = new MapListPagerFragment();
        // The field gives the type right away, while the argument copy restores it if the fragment
        // is recreated and the field starts out null.
        frg.category = category;
        // The key is kept in this fragment's arguments, so each instance keeps its own key,
        // also across recreation.
        sCategoryId = categoryKey;
        final Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryKey);
        args.putSerializable(ARG_CATEGORY, category);
        frg.setArguments(args);
        return frg;
    }

    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_CATEGORY = "category";

    /**
     * A single static value shared by every instance; it is read only when a fragment has no
     * arguments.
     */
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
                // Paid maps open the pay detail screen; every other map opens the regular detail
                // screen.
                if (entity instanceof MapPayEntity) {
                    AppNavigator.openMapPayDetail(getActivity(), entity.getId());
                } else {
                    AppNavigator.openMapDetail(getActivity(), entity.getId());
                }
            }
        });

        // The presenter reads this fragment's category key at this point. The current category is
        // applied only when one was given.
        final Bundle args = getArguments();
        // With arguments the key comes from this fragment's own bundle; without them it falls back
        // to the last key passed to newInstance.
        final String categoryId = args != null ? args.getString(ARG_CATEGORY_ID) : sCategoryId;
        if (args != null && category == null) {
            category = (ResourceCategoryEnum) args.getSerializable(ARG_CATEGORY);
        }
        // The presenter is built with the key first, and only then is a list type applied to it.
        presenter = new MapCategoryListPresenter(this, categoryId);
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
        // A new first page replaces all rows.
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(MapListEntity entity) {
        // A further page is appended after the current rows.
        adapter.addAll(entity.getList());
    }
}
