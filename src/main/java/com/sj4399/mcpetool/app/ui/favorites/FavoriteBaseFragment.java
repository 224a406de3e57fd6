/*
 * Common base for the favorite list fragments. It fixes the layout, drops item decoration, turns
 * pull-to-refresh off, and forwards both first-page and next-page loads to a presenter that each
 * subclass assigns.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.vp.presenter.IFavoriteBasePresenter;

public abstract class FavoriteBaseFragment extends ResourceLoadMoreFragment{
    /**
     * Must be assigned by the subclass before any load, because onRefresh and onLoadmore call it
     * without a null check.
     */
    public IFavoriteBasePresenter presenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_favorite_base;
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Pull-to-refresh is turned off for these lists.
        setRefreshLayoutEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Does not call the base onRefresh; only the presenter is asked for data.
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        // Like onRefresh, skips the base handling and only asks the presenter for the next page.
        presenter.loadMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
