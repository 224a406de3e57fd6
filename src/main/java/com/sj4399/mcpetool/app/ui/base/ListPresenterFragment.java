/*
 * Connects the refresh and load-more fragment to a list presenter. The first lazy load,
 * pull-to-refresh and error reload all ask for new data, and reaching the list end asks for more.
 */
package com.sj4399.mcpetool.app.ui.base;

import android.view.View;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;

public abstract class ListPresenterFragment extends AbsRrefreshMoreFragment {

    protected IListPresenter presenter;

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // The presenter is fetched after the superclass sets up the adapter. Calls made before
        // this point find it null and do nothing.
        presenter = getListPresenter();
    }

    protected abstract IListPresenter getListPresenter();

    /**
     * 首次加载时加载数据
     */
    @Override
    protected void onLazyLoadData() {
        if (presenter != null) {
            presenter.loadNewData();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the first-load path, so it reloads from the start instead of appending.
        onLazyLoadData();
    }

    @Override
    public void onLoadmore() {
        if (presenter != null) {
            presenter.loadMoreData();
        }
    }

    /**
     * 点击错误重新加载时回调
     */
    @Override
    public void onReloadData() {
        onLazyLoadData();
    }
}
