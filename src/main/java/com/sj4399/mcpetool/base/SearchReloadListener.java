package com.sj4399.mcpetool.base;

import com.sj4399.mcpetool.uikit.MCProgressLayout;

/**
 * A search tab's error view tapped: searches its keyword again from the first page.
 */
class SearchReloadListener implements MCProgressLayout.OnReloadListener {
    private final BaseSearchFragment fragment;

    SearchReloadListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.showProgressLayout();
        fragment.pageIndex = 0;
        fragment.isLoadingMore = false;
        fragment.onSearch(fragment.keyword, 0);
    }
}
