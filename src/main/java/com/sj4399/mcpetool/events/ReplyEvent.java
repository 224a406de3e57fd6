package com.sj4399.mcpetool.events;

/**
 * Asks the comment screen to start a reply to one comment: its id, the id of the thing it
 * belongs to, and the name of its author.
 */
public class ReplyEvent {
    private String cid;
    private String fid;
    private String userName;

    public ReplyEvent setReplyData(String cid, String fid, String userName) {
        this.cid = cid;
        this.fid = fid;
        this.userName = userName;
        return this;
    }

    public String getCid() {
        return cid;
    }

    public String getFid() {
        return fid;
    }

    public String getUserName() {
        return userName;
    }
}
