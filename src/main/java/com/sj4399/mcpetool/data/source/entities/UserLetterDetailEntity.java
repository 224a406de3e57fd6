/*
 * Row model for a single letter. It is persisted through DBFlow's BaseModel and also used as a
 * DisplayItem in lists. Unlike the JSON entities here, it has no @SerializedName keys. Its fields
 * are plain private values read through getters and setters.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One letter of a conversation with userId. type 0 is received, 1 is sent; fromId is the signed-in account; syncState tells whether a sent letter reached the server.
 */
public class UserLetterDetailEntity extends BaseModel implements DisplayItem {
    /**
     * Numeric row id. As a long it starts at 0 until it is set.
     */
    private long id;
    private String userId;
    private String content;
    private String nickName;
    private String sendTime;
    /**
     * An int code. An unset letter defaults to 0, which reads as received, so set it explicitly on
     * sent letters.
     */
    private int type;
    /**
     * Ties the row to one signed-in account. Letters of different accounts that share a userId are
     * told apart only by this field.
     */
    private String fromId;
    /**
     * An int that defaults to 0 when never set. Set it whenever a sent letter's delivery state
     * changes.
     */
    private int syncState;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }
}
