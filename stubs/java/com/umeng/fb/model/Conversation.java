// Stand-in for the umeng feedback SDK (not served): the user's messages; a sync sends those not
// sent yet (to no service) and receives no developer replies.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Reply> replyList = new ArrayList<>();

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void addUserReply(String content) {
        replyList.add(new Reply(content, Reply.TYPE_USER_REPLY, Reply.STATUS_NOT_SENT));
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<>();
        for (Reply reply : replyList) {
            if (Reply.STATUS_NOT_SENT.equals(reply.status)) {
                reply.status = Reply.STATUS_SENT;
                sent.add(reply);
            }
        }
        if (listener != null) {
            listener.onSendUserReply(sent);
            listener.onReceiveDevReply(new ArrayList<Reply>());
        }
    }
}
