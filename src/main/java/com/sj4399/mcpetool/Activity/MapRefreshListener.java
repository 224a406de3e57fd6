/*
 * Routes the pull gestures of both map list screens. The constructor used sets exactly one of
 * recommend and classList, and each branch tests which one is set. Pull down asks for the first
 * pages again. Pull up first shows items already received, and goes to the server only when none
 * are left unshown.
 */
package com.sj4399.mcpetool.Activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The map lists' pulls: down asks for the first pages again; up shows the next page, from the
 * pages already received or else from the server.
 */
class MapRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    private final MapRecommend recommend;
    private final ClassMapList classList;

    MapRefreshListener(MapRecommend recommend) {
        this.recommend = recommend;
        this.classList = null;
    }

    MapRefreshListener(ClassMapList classList) {
        this.recommend = null;
        this.classList = classList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (recommend != null) {
            recommend.requestFirstPage();
        } else {
            classList.requestSortList();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (recommend != null) {
            // Example: pageSize 10, loadedPages 2 and 30 items held gives 20 < 30, so the third
            // page is shown locally and the spinner stops at once. FirstPageListener and
            // NextPageListener clear the loading flag, which keeps a second request from starting
            // while one is out.
            if (recommend.loadedPages * recommend.pageSize < recommend.allItems.size()) {
                recommend.appendNextPage();
                refreshView.onRefreshComplete();
            } else if (!recommend.loading) {
                recommend.loading = true;
                recommend.requestPage();
            }
        } else if (classList.recommendPage * classList.pageSize < classList.allItems.size()) {
            classList.loadNextPage();
            refreshView.onRefreshComplete();
        } else {
            classList.requestMapPage();
        }
    }
}
