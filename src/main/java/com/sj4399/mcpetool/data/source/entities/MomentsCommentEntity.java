/*
 * Holds one comment under a moment as Gson reads it: author data, text, time and a reply list of
 * MomentsReplyEntity items. As a DisplayItem it can be a row of a display list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment under a moment, with its replies.
 */
public class MomentsCommentEntity implements DisplayItem, Serializable {
    /**
     * The JSON key is "cId"; the setter is setCId but the getter is getcId, so both spellings are
     * needed when reaching this field.
     */
    @SerializedName("cId")
    private String cId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("authentication")
    private String authentication;
    @SerializedName("content")
    private String content;
    @SerializedName("addTime")
    private String addTime;
    /**
     * reply is null when the key is missing, not an empty list, so code that walks replies must
     * check for null first.
     */
    @SerializedName("reply")
    private List<MomentsReplyEntity> reply;

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public List<MomentsReplyEntity> getReply() {
        return reply;
    }

    public void setReply(List<MomentsReplyEntity> reply) {
        this.reply = reply;
    }

    /**
     * getcId is the only getter for cId; its lower-case c differs from the setter setCId.
     */
    public String getcId() {
        return cId;
    }
}
