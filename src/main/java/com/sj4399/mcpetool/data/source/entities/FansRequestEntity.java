/*
 * Holds one friend request as Gson reads it from JSON: the user data (userId, userName, nickName,
 * avatar), a date and its state flags; as a DisplayItem it can be a row in a display list, and
 * Serializable lets it go through Java serialization.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A request to be friends. newFlag "0" is a new one.
 */
public class FansRequestEntity implements DisplayItem, Serializable {
    /**
     * requestId is its own key, separate from userId; the class keeps no link between the two.
     */
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("date")
    private String date;
    /**
     * status, attentionStatus and newFlag are kept as strings, so checks must compare text such as
     * "0" with equals; their other values are not interpreted here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("attentionStatus")
    private String attentionStatus;
    @SerializedName("newFlag")
    private String newFlag;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }
}
