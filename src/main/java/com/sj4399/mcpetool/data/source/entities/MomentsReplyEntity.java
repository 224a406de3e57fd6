/*
 * Maps one comment reply from JSON through Gson and can be placed in a display list as a
 * DisplayItem. It names both the replying user and the target user by id and nickname, so a view
 * can render "nickName reply targetNickName: content" from this object alone.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply to a moments comment; target is the user replied to.
 */
public class MomentsReplyEntity implements DisplayItem, Serializable {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key is cId, but the field and accessors are cid/getCid, so search for the key and
     * not the accessor when tracing the JSON.
     */
    @SerializedName("cId")
    private String cid;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    /**
     * The target fields are plain strings, and nothing here requires them to be set, so they may
     * be null when the JSON omits them.
     */
    @SerializedName("targetUserId")
    private String targetUserId;
    @SerializedName("targetNickName")
    private String targetNickName;
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
