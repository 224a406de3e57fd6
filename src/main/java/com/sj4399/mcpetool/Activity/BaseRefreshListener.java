/*
 * Pull-down handler for screens built on MapBaseActivity: it resets currentPage to firstPage
 * before calling onPageLoad, so the reload starts from the first page whatever page was reached.
 */
package com.sj4399.mcpetool.Activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down loads its first page again.
 */
class BaseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final MapBaseActivity activity;

    BaseRefreshListener(MapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage = activity.firstPage;
        activity.onPageLoad(activity.currentPage);
    }
}
