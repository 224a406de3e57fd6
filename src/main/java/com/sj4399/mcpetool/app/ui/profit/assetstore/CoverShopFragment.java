/*
 * Lists cover items in a two-column grid. This class supplies a CoverShopAdapter and a presenter
 * created with type "1", starts the first load, and opens the cover preview when an
 * AssetShopEntity item is tapped.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.CoverShopAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.AssetShopPresenterImpl;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;

/**
 * 封面商店
 */

public class CoverShopFragment extends AssetShopBaseFragment {

    public static CoverShopFragment getInstance() {
        return new CoverShopFragment();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // The adapter is kept in mAssetShopAdapter as well as returned.
        mAssetShopAdapter = new CoverShopAdapter(mRecyclerView,mContext);
        return mAssetShopAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The presenter is created only after super.initViewAndData, and loadNewData is called
        // once here to fill the first page.
        presenter = new AssetShopPresenterImpl(this,"1");
        presenter.loadNewData();

        //点击事件
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                // Items of any other type are ignored, and mContext must be an Activity for the
                // cast below to succeed.
                if (itemData instanceof AssetShopEntity) {
                    AssetShopEntity data = (AssetShopEntity) itemData;
                    AppNavigator.openCoverPreview((Activity) mContext,data);
                }

            }
        });

    }
}
