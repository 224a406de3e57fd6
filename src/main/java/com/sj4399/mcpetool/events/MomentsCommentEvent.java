/*
 * Carries either a comment or a reply. Each constructor sets only its own field and leaves the
 * other null, so a receiver tells the two cases apart by checking which getter returns non-null.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;

public class MomentsCommentEvent {

    private MomentsCommentEntity comment;

    private MomentsReplyEntity reply;

    public MomentsCommentEvent(MomentsReplyEntity reply) {
        this.reply = reply;
    }

    public MomentsCommentEvent(MomentsCommentEntity comment) {
        this.comment = comment;
    }

    public MomentsCommentEntity getComment() {
        return comment;
    }

    public MomentsReplyEntity getReply() {
        return reply;
    }
}
