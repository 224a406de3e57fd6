/*
 * Maps one user entry of the related or hot list from JSON, with the follow state kept as text.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user in the related or hot list. status is the attention state: "0" not followed, "1"
 * followed.
 */
public class RelatedHotEntity implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    /**
     * Kept as a String, so compare it with equals("1") rather than treating it as a number.
     */
    @SerializedName("status")
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
