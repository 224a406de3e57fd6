package com.sj4399.mcpetool;

import com.sj4399.mcpetool.Util.NetworkUtils;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * The feedback conversation synced at start: a developer's reply lights the main screen's
 * feedback mark.
 */
class FeedbackSyncCallback implements SyncListener {
    private final MainActivity activity;

    FeedbackSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
        if (replyList != null && !replyList.isEmpty()) {
            NetworkUtils.setNewReply(true);
            activity.updateFeedbackVisibility();
        }
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
    }
}
