/*
 * Gson-mapped list row carrying the other user's userId and a relation state, both as strings. It
 * implements only DisplayItem, so unlike most entities here it is not Serializable.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Row telling the relation with the letter's other user.
 */
public class UserLetterRelationEntity implements DisplayItem {
    @SerializedName("userId")
    private String userId;
    @SerializedName("state")
    private String state;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
