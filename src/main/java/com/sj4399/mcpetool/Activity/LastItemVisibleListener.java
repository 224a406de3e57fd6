package com.sj4399.mcpetool.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the list's end loads the next page, while there is one.
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final MapBaseActivity activity;

    LastItemVisibleListener(MapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.hasMore) {
            activity.showLoadingFooter();
            activity.currentPage++;
            activity.onPageLoad(activity.currentPage);
        }
    }
}
