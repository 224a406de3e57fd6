package com.sj4399.mcpetool.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * The feedback screen's "send": the typed text joins the conversation, which is synced; empty
 * text is refused.
 */
class SendClickListener implements View.OnClickListener {
    private final FeedBack activity;

    SendClickListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.contentInput.setText("");
        activity.conversation.addUserReply(content);
        activity.syncConversation();
    }
}
