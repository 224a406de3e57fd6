package com.sj4399.mcpetool.Fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the "all" search down asks again; with no keyword yet there is nothing to refresh.
 */
class SearchAllRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SearchResultAllFragment fragment;

    SearchAllRefreshListener(SearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.keyword == null) {
            refreshView.onRefreshComplete();
        } else {
            fragment.requestCount(fragment.keyword);
        }
    }
}
