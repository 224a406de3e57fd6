/*
 * Reloading from the error view asks for the "all" counts again, using the keyword the fragment
 * has stored.
 */
package com.sj4399.mcpetool.Fragment;

import com.sj4399.mcpetool.uikit.MCProgressLayout;

/**
 * The "all" search's error view tapped: asks again.
 */
class SearchAllRetryListener implements MCProgressLayout.OnReloadListener {
    private final SearchResultAllFragment fragment;

    SearchAllRetryListener(SearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.requestCount(fragment.keyword);
    }
}
