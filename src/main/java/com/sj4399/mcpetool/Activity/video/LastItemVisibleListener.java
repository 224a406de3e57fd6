package com.sj4399.mcpetool.Activity.video;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the video home's last row loads its next page, while there is one.
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final VideoFragment fragment;

    LastItemVisibleListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.hasNext) {
            fragment.retryCount++;
            fragment.showLoadingFooter();
            fragment.loadPage(fragment.retryCount);
        }
    }
}
