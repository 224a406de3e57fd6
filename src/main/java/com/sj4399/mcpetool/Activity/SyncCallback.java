package com.sj4399.mcpetool.Activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * The feedback conversation's sync answered: the screen is told to show it.
 */
class SyncCallback implements SyncListener {
    private final FeedBackActivity activity;

    SyncCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
        activity.handler.sendEmptyMessage(0);
    }
}
