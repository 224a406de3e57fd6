/*
 * Holds one user's id and name as Gson reads them from the "userId" and "userName" keys; as a
 * DisplayItem it can be a row of a display list, and it is Serializable.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotUserEntity implements DisplayItem, Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;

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
}
