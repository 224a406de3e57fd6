package com.sj4399.mcpetool.Activity.video;

import com.sj4399.mcpetool.uikit.MCProgressLayout;

/**
 * The video home's error view tapped: loads the first page again.
 */
class RetryLoadListener implements MCProgressLayout.OnReloadListener {
    private final VideoFragment fragment;

    RetryLoadListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.showProgressLayout();
        fragment.loadPage(0);
    }
}
