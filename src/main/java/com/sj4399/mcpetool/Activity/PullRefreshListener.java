/*
 * Pull-down on the map home runs refreshDownloads first and then fetchMapList, which asks for the
 * list again.
 */
package com.sj4399.mcpetool.Activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the map home down asks for it again.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final MapActivity activity;

    PullRefreshListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.refreshDownloads();
        activity.fetchMapList();
    }
}
