/*
 * Extends the authorization with a string-to-string config map, which starts empty, and a user id
 * that can be read and changed.
 */
package com.sj4399.comm.library.mcpe.model.auth;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class Session extends Authorization {

    @SerializedName("config") private Map<String, String> config = new HashMap<>();

    public Map<String, String> getConfig() {
        return config;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
