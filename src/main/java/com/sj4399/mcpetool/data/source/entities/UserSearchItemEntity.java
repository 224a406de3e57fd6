/*
 * Gson maps each search hit's userId, nickName, type and keword. The class is both a DisplayItem
 * for the result list and Serializable.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user found by a search. keword holds the searched word for the list header.
 */
public class UserSearchItemEntity implements DisplayItem, Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("type")
    private String type;
    /**
     * The annotation's key, not the field name, is what must match the JSON. The spelling keword
     * in it has to stay unless the server's key changes.
     */
    @SerializedName("keword")
    private String keword;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeword() {
        return keword;
    }

    public void setKeword(String keword) {
        this.keword = keword;
    }
}
