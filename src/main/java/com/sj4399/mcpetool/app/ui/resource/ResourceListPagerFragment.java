/*
 * Base for a refresh-and-load-more list of one resource category. Lazy loading and pull-to-refresh
 * both call presenter.loadNewData, and scrolling for more calls loadMoreData. Subclasses must
 * assign presenter before the first load.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.vp.presenter.IResourceListPresenter;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public abstract class ResourceListPagerFragment extends ResourceLoadMoreFragment {

    public IResourceListPresenter presenter;

    /**
     * Neither mCategoryId nor category is read or set here; they are kept for subclasses.
     */
    public String mCategoryId;
    protected ResourceCategoryEnum category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewAndData(View root) {
        super.initViewAndData(root);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_comm_refresh_recycler;
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLazyLoadData() {
        // The first visible load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
            // A null presenter throws here, so it must be assigned before the fragment becomes
            // visible.
            presenter.loadNewData();
        }

    @Override
    public void onLoadmore() {
            presenter.loadMoreData();
        }
}
