package com.sj4399.mcpetool.Activity;

import android.os.Handler;

import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * The feedback conversation's sync answered (either feedback screen): the screen is told to show
 * it.
 */
class SyncListener implements com.umeng.fb.SyncListener {
    private final Handler handler;

    SyncListener(FeedBack activity) {
        this.handler = activity.handler;
    }

    SyncListener(FeedBackActivity activity) {
        this.handler = activity.handler;
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
        handler.sendEmptyMessage(0);
    }
}
