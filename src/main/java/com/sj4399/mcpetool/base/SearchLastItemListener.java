/*
 * Loads the next search page when the last row shows. It stops if nothing has been searched yet or
 * no more pages are left; otherwise it raises pageIndex, shows the footer and searches that page.
 */
package com.sj4399.mcpetool.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching a search tab's last row loads the next page, while there is one.
 */
class SearchLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final BaseSearchFragment fragment;

    SearchLastItemListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.keyword == null || fragment.isNoMore) {
            return;
        }
        fragment.isLoadingMore = true;
        // Raised before onSearch, so page 0 is followed by a request for page 1.
        fragment.pageIndex++;
        fragment.setFooterVisible(true);
        fragment.showLoadingFooter();
        fragment.onSearch(fragment.keyword, fragment.pageIndex);
    }
}
