package com.sj4399.mcpetool.base;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Vibrates briefly when a swipe back starts at the screen's edge.
 */
class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    private final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        activity.vibrate(BaseActivity.VIBRATE_DURATION);
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
