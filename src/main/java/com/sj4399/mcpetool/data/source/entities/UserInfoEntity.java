/*
 * Gson model of a user profile, with id, nickname, type, status and a star flag all stored as
 * strings. Only type and status have setters, so those two can be changed in memory after parsing
 * while the rest stay as the JSON supplied them.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {
    @SerializedName("userId")
    private String userId;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("isStar")
    private String isStar;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes only this object; nothing here writes the new type back anywhere.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw "isStar" string with no conversion to a boolean.
     */
    public String getStar() {
        return isStar;
    }
}
