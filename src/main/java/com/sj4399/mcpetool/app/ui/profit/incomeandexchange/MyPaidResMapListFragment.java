/*
 * Shows the user's paid maps as the first page of MyPaidResCategoryActivity's pager, reusing
 * ResourceListPagerFragment for the list, adapter and paging. initViewAndData puts in
 * MyPaidMapListPresenter, links item taps to the paid-map detail screen and passes the base
 * class's category to the presenter when one is set. Presenter results arrive as
 * MyPaidMapListEntity, whose inner list either replaces the rows on refresh or is appended on
 * loadMore.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mywallet.MyPaidResMapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MyPaidMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMyPaidResMapListView;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;

public class MyPaidResMapListFragment
        extends ResourceListPagerFragment
        implements IMyPaidResMapListView {

    /**
     * Creates a bare fragment with no arguments set.
     */
    public static MyPaidResMapListFragment newInstance() {
        return new MyPaidResMapListFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // Set after the base setup has run; adapter is read right after, so the base setup must
        // already have created it.
        this.presenter = new MyPaidMapListPresenter(this);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapPayEntity>() {
            @Override
            public void onMultiItemClick(View view, MapPayEntity data, int type, int position) {
                // Only the item's id is used; view, type and position are ignored, so every item
                // type opens the same detail screen.
                handleItemClick(view, data, type, position);
            }

            private void handleItemClick(View view, MapPayEntity data, int type, int position) {
                // 跳转到地图详情
                AppNavigator.openMapPayDetail(getActivity(), data.getId());
            }
        });

        // The presenter is told the category only when one is set; otherwise its category is left
        // as it was.
        if (this.category != null) {
            this.presenter.setCurrentCategory(category);
        }
    }


    @Override
    public MyPaidResMapListAdapter getListAdapter() {
        return new MyPaidResMapListAdapter(this.mRecyclerView, getActivity());
    }

    @Override
    public void refresh(MyPaidMapListEntity myPaidMapListEntity) {
        // Only the list inside the entity reaches the adapter, and it replaces what is shown.
        this.adapter.refresh(myPaidMapListEntity.getList());
    }

    @Override
    public void loadMore(MyPaidMapListEntity myPaidMapListEntity) {
        this.adapter.addAll(myPaidMapListEntity.getList());
    }

    @Override
    protected boolean isNeedItemDecoration() {
        // false turns off the base class's row divider for this list.
        return false;
    }

}
