/*
 * Holds one moments notice as Gson reads it: ids for the notice, the moment (mid) and users, the
 * text of the content and the comment, a commentType number and a status number. It extends
 * BaseMessageEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A moments notice (comment, reply, at). status 0 is unread.
 */
public class MomentsMessageEntity extends BaseMessageEntity {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key is "mId" but the field and accessors use mid, so the SerializedName value must
     * keep its capital I.
     */
    @SerializedName("mId")
    private String mid;
    @SerializedName("userId")
    private String userId;
    /**
     * fromId and toId are stored as given next to userId; nothing here relates the three.
     */
    @SerializedName("fromId")
    private String fromId;
    @SerializedName("toId")
    private String toId;
    @SerializedName("nickName")
    private String nickName;
    /**
     * content and comment come from two different keys and are kept apart; neither is derived from
     * the other.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("comment")
    private String comment;
    /**
     * commentType and status are ints, so a missing key reads as 0; for status that is the value
     * meaning unread, so an absent status shows as unread.
     */
    @SerializedName("commentType")
    private int commentType;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
