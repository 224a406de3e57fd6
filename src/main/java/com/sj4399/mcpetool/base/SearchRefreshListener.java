package com.sj4399.mcpetool.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling a search tab down searches its keyword again from the first page; with no keyword yet
 * there is nothing to refresh.
 */
class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final BaseSearchFragment fragment;

    SearchRefreshListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.keyword == null) {
            refreshView.onRefreshComplete();
            return;
        }
        fragment.pageIndex = 0;
        fragment.isLoadingMore = false;
        fragment.isNoMore = false;
        fragment.onSearch(fragment.keyword, 0);
    }
}
