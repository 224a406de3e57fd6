package com.sj4399.mcpetool.Activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the feedback list down syncs the conversation.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedBack activity;

    RefreshListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.syncConversation();
    }
}
