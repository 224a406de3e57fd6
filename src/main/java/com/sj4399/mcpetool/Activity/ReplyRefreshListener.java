/*
 * Pull-down on FeedBackActivity only starts syncConversation. The answer returns through
 * SyncListener to the screen's handler.
 */
package com.sj4399.mcpetool.Activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the feedback list down syncs the conversation.
 */
class ReplyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedBackActivity activity;

    ReplyRefreshListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.syncConversation();
    }
}
