/*
 * List of unlocked maps built on ResourceListPagerFragment, reusing its adapter, presenter and
 * category fields. initViewAndData lets the base set up first. It then routes item taps to
 * openToDetail and installs UnlockedMapListPresenterImpl, passing on the category if the base
 * holds one. The presenter fills the list through refresh, which replaces rows, and loadMore,
 * which appends them. Tapping a map opens its paid detail only when its status is "1"; other
 * statuses show a toast.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.mywallet.UnlockedResMapListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.UnlockedMapListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUnlockedResListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * 已购买列表地图
 */

public class UnlockedResMapListFragment extends ResourceListPagerFragment implements IUnlockedResListView {


    public static UnlockedResMapListFragment newInstance() {
        return new UnlockedResMapListFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViewAndData(View savedInstanceState) {
        // Must run first: the adapter used on the next line is set up by the base.
        super.initViewAndData(savedInstanceState);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
            @Override
            public void onMultiItemClick(View v, MapEntity mapEntity, int position, int viewType) {
                onItemClick(v, mapEntity, position, viewType);
            }

            // A plain helper inside the listener, not an override. onMultiItemClick forwards to
            // it, and only the entity's status and id are used.
            public void onItemClick(View v, MapEntity mapEntity, int position, int viewType) {
                openToDetail(mapEntity.getStatus(), mapEntity.getId());
            }
        });
        // Installed after super.initViewAndData. The category is forwarded only when it is not
        // null.
        presenter = new UnlockedMapListPresenterImpl(this);
        if (category != null) {
            presenter.setCurrentCategory(category);
        }

    }

    private void openToDetail(String status, String id) {
        // A null or empty status does nothing, not even a toast. Any value other than the four
        // listed gets the unknown-status toast; for example, "3" shows res_status_unknow.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) { //已发布
                AppNavigator.openMapPayDetail(getActivity(), id);
            } else if (status.equals("-1")) {//已删除
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_delete));
            } else if (status.equals("0")) {//未发布
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_unpublish));
            } else if (status.equals("2")) {//下线
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_offline));
            } else {
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_unknow));
            }
        }
    }

    @Override
    public UnlockedResMapListAdapter getListAdapter() {
        // Gives the base a map-specific adapter bound to mRecyclerView.
        return new UnlockedResMapListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(MapListEntity list) {
        // Replaces the shown maps with this response's list.
        adapter.refresh(list.getList());
    }

    @Override
    public void loadMore(MapListEntity list) {
        // Adds this page's maps after the existing ones.
        adapter.addAll(list.getList());
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }
}
