/*
 * Shows a paged list of the textures the user has bought (unlocked), reusing the resource list
 * pager base for the list and paging. Setup installs an item click handler on the adapter, creates
 * the unlocked-texture presenter, and passes it the current category if there is one. The
 * presenter sends pages back through refresh, which replaces the list, and loadMore, which appends
 * to it. A click opens the paid texture detail only for a published item; any other status shows a
 * toast instead.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.mywallet.UnlockedResTextureListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.UnlockedTextureListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUnlockedResTextureListView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;

/**
 * Description： 已购买（解锁）的贴图
 */
public class UnlockedResTextureListFragment extends ResourceListPagerFragment implements IUnlockedResTextureListView {

    public static UnlockedResTextureListFragment newInstance() {
        return new UnlockedResTextureListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        // The click handler casts each item to TextureEntity, so the adapter must hold only
        // texture entities or the cast throws.
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object item, int groupPosition, int childPosition) {
                openEntityDetail(view, (TextureEntity) item, groupPosition, childPosition);
            }

            public void openEntityDetail(View view, TextureEntity entity, int groupPosition, int childPosition) {
                openToDetail(entity.getStatus(), entity.getId());
            }
        });

        presenter = new UnlockedTextureListPresenterImpl(this);

        // A null category is simply not forwarded, so the presenter is not given a category in
        // that case.
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
    }

    /**
     * 资源已发布时打开详情，否则提示资源状态
     */
    private void openToDetail(String status, String resId) {
        // A null or empty status does nothing: no navigation and no toast. For example, status "1"
        // opens the detail for resId, and "3" matches no branch and shows the unknown-status
        // toast.
        if (!TextUtils.isEmpty(status)) {
            // 0未发布, 1已发布, 2下架, -1删除
            if (status.equals("1")) {
                AppNavigator.openTexturePayDetail(getActivity(), resId);
            } else if (status.equals("-1")) {
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_delete));
            } else if (status.equals("0")) {
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_unpublish));
            } else if (status.equals("2")) {
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_offline));
            } else {
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.res_status_unknow));
            }
        }
    }

    @Override
    public UnlockedResTextureListAdapter getListAdapter() {
        // The adapter is built on the base's mRecyclerView and the host activity.
        return new UnlockedResTextureListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(TextureListEntity entity) {
        // Replaces the adapter's items with this page's list, while loadMore below appends it to
        // the current items.
        adapter.refresh(entity.getList());
    }

    @Override
    public void loadMore(TextureListEntity entity) {
        adapter.addAll(entity.getList());
    }

    @Override
    protected boolean isNeedItemDecoration() {
        // No divider decoration is added between texture items.
        return false;
    }
}
