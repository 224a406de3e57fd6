/*
 * Reloads a list screen from its first page on pull-down, clearing the load-more flag before page
 * 0 is requested.
 */
package com.sj4399.mcpetool.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling a list screen down loads its first page again.
 */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final BaseListActivity activity;

    ListRefreshListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isLoadingMore = false;
        // The reset matters because ListLastItemListener raises pageCount from here, so the next
        // last-row load asks for page 1.
        activity.pageCount = 0;
        activity.onPageChanged(0);
    }
}
