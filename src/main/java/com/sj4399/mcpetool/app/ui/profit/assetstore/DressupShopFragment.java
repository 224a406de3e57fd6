/*
 * Lists decoration items in a three-column grid. This class supplies a DressupShopAdapter, adds
 * side padding and a white background to mRecyclerView, and creates a presenter with type "0". It
 * then starts the first load and opens the decoration preview when an AssetShopEntity item is
 * tapped.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.DressupShopAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.AssetShopPresenterImpl;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;

/**
 * 装扮商店
 */

public class DressupShopFragment extends AssetShopBaseFragment {

    public static DressupShopFragment getInstance() {
        return new DressupShopFragment();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // The adapter is kept in mAssetShopAdapter as well as returned.
        mAssetShopAdapter = new DressupShopAdapter(mRecyclerView, getActivity());
        return mAssetShopAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // 6dp goes through dp2px so the side padding is given in pixels for this screen, while the
        // top and bottom padding stay 0.
        int padding = DensityUtils.dp2px(getContext(), 6.0F);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setBackgroundResource(R.color.white);
        // The presenter is created and the first load starts only after super.initViewAndData and
        // the padding changes.
        presenter = new AssetShopPresenterImpl(this,"0");
        presenter.loadNewData();
        //点击事件
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {

                // Items of any other type are ignored, and getActivity() supplies the Activity
                // used for navigation.
                if (itemData instanceof AssetShopEntity) {
                    AssetShopEntity data = (AssetShopEntity) itemData;
                    AppNavigator.openDecorationPreview(getActivity(),data);
                }
            }
        });


    }

}
