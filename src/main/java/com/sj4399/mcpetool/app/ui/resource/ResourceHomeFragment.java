/*
 * Pull-to-refresh list page for a resource home screen that passes every load to mPresenter, which
 * subclasses must assign before the first lazy load. The presenter answers through refresh or
 * loadMore. refresh first passes non-empty data to setHeadData so the header can be built, then
 * replaces the adapter's items.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import com.sj4399.mcpetool.app.vp.presenter.IResourceHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public abstract class ResourceHomeFragment extends ResourceLoadMoreFragment implements IResourceHomeView {
    protected IResourceHomePresenter mPresenter;
    protected View mHeadView ;

    @Override
    protected void initViewAndData(View root) {
        super.initViewAndData(root);
        mRecyclerView.setHasFixedSize(true);
    }

    protected abstract View getHeadView();

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected void onLazyLoadData() {
        // The first visible load reuses the pull-to-refresh path.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    public void refresh(List<DisplayItem> dataList) {
        // A null or empty result leaves the header as it was, yet the adapter is still refreshed
        // with it.
        if (dataList != null && dataList.size() > 0) {
            setHeadData(dataList);
        }
        adapter.refresh(dataList);
    }

    protected abstract void setHeadData(List<DisplayItem> dataList);

    @Override
    public void loadMore(List<DisplayItem> dataList) {
        // Appends to the current items instead of replacing them.
        adapter.addAll(dataList);
    }

}
