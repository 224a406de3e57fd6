/*
 * Shows the user's paid textures as the second page of MyPaidResCategoryActivity's pager, reusing
 * ResourceListPagerFragment for the list, adapter and paging. initViewAndData puts in
 * MyPaidTextureListPresenter, links item taps to the paid-texture detail screen and passes the
 * base class's category on when set. Presenter results arrive as MyPaidTextureListEntity, whose
 * inner list either replaces the rows on refresh or is appended on loadMore.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mywallet.MyPaidResTextureListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.MyPaidTextureListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMyPaidResTextureListView;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;

public class MyPaidResTextureListFragment
        extends ResourceListPagerFragment
        implements IMyPaidResTextureListView {

    /**
     * Creates a bare fragment with no arguments set.
     */
    public static MyPaidResTextureListFragment newInstance() {
        return new MyPaidResTextureListFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // Set after the base setup has run; adapter is read right after, so the base setup must
        // already have created it.
        this.presenter = new MyPaidTextureListPresenter(this);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<TexturePayEntity>() {
            @Override
            public void onMultiItemClick(View view, TexturePayEntity data, int type, int position) {
                // Only the item's id is used; view, type and position are ignored, so every item
                // type opens the same detail screen.
                handleItemClick(view, data, type, position);
            }

            private void handleItemClick(View view, TexturePayEntity data, int type, int position) {
                // 跳转到纹理详情
                AppNavigator.openTexturePayDetail(getActivity(), data.getId());
            }
        });

        // The presenter is told the category only when one is set; otherwise its category is left
        // as it was.
        if (this.category != null) {
            this.presenter.setCurrentCategory(category);
        }
    }


    @Override
    public MyPaidResTextureListAdapter getListAdapter() {
        return new MyPaidResTextureListAdapter(this.mRecyclerView, getActivity());
    }

    @Override
    public void refresh(MyPaidTextureListEntity entity) {
        // Only the list inside the entity reaches the adapter, and it replaces what is shown.
        this.adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(MyPaidTextureListEntity entity) {
        this.adapter.addAll(entity.getList());
    }

    @Override
    protected boolean isNeedItemDecoration() {
        // false turns off the base class's row divider for this list.
        return false;
    }

}
