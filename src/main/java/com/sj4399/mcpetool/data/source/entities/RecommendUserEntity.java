/*
 * Maps one suggested user from JSON and can be placed in a display list, with a selection flag
 * kept on the same object.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user recommended to follow; checked marks the ones picked in the dialog.
 */
public class RecommendUserEntity implements DisplayItem, Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    /**
     * Being transient, the flag is skipped by Java serialization and by Gson, so it reads false
     * after a round trip.
     */
    private transient boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
