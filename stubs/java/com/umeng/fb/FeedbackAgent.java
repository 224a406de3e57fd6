// Stand-in for the umeng feedback SDK (not served): the app's one feedback conversation, kept in
// memory; there is no feedback service behind it, so no developer ever replies.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private static final Conversation conversation = new Conversation();

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return conversation;
    }

    public void setWelcomeInfo(String welcomeInfo) {
    }

    public void openFeedbackPush() {
    }

    public void sync() {
        conversation.sync(null);
    }
}
