/*
 * Carries a MomentsReplyEntity set through setReply, which returns this for chaining; getReply
 * returns null if setReply was never called.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;

public class MomentsReplyEvent {

    private MomentsReplyEntity reply;

    public MomentsReplyEvent setReply(MomentsReplyEntity reply) {
        this.reply = reply;
        return this;
    }

    public MomentsReplyEntity getReply() {
        return reply;
    }
}
