/*
 * Moves a list screen to its next page when its last row shows: it sets the load-more flag, raises
 * pageCount, shows the footer, then requests that page.
 */
package com.sj4399.mcpetool.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching a list screen's last row loads its next page.
 */
class ListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final BaseListActivity activity;

    ListLastItemListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.isLoadingMore = true;
        // The count is raised before the request, so a screen on page 0 asks for page 1.
        activity.pageCount++;
        activity.showLoadingFooter();
        activity.onPageChanged(activity.pageCount);
    }
}
