package com.sj4399.mcpetool.base;

import com.sj4399.mcpetool.uikit.MCProgressLayout;

/**
 * A list screen's error view tapped: loads the failed page again.
 */
class ReloadListener implements MCProgressLayout.OnReloadListener {
    private final BaseListActivity activity;

    ReloadListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.showProgressLayout();
        activity.onPageChanged(activity.pageCount);
    }
}
