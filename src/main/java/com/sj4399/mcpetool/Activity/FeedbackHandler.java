package com.sj4399.mcpetool.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * The feedback screen's conversation synced: the list shows it and the pull ends.
 */
class FeedbackHandler extends Handler {
    private final FeedBackActivity activity;

    FeedbackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.replyAdapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
