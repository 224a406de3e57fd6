/*
 * Conversation-list row saved through DBFlow's BaseModel and shown as a DisplayItem. It mirrors
 * UserLetterDetailEntity's fields but keeps type as a String and adds status. The two classes are
 * therefore not interchangeable, and values move between them only by explicit conversion.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 私信会话: the latest letter exchanged with one user (userId), stored per signed-in account (fromId).
 */
public class UserLetterEntity extends BaseModel implements DisplayItem {
    /**
     * Numeric row id, 0 until it is set.
     */
    private long id;
    private String userId;
    private String content;
    private String nickName;
    private String sendTime;
    /**
     * A String here, unlike the int type of UserLetterDetailEntity. Comparisons must use string
     * values such as "1" rather than 1.
     */
    private String type;
    /**
     * Exists only in this conversation row and has no counterpart in the letter detail. It is held
     * as text.
     */
    private String status;
    private String fromId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
