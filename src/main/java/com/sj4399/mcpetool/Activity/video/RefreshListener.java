/*
 * Pull-to-refresh handler that resets the video fragment's paging and requests page 0.
 */
package com.sj4399.mcpetool.Activity.video;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the video home down loads its first page again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final VideoFragment fragment;

    RefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-item listener increments this counter and uses it as the page to load, so it
        // must start from zero again here.
        fragment.retryCount = 0;
        fragment.loadPage(0);
    }
}
