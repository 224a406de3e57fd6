/*
 * Gson maps the forum's uid and nick keys. Like the other entities it is Serializable and exposes
 * only plain getters and setters.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in forum user as the topic detail reports it.
 */
public class LoginUser implements Serializable {
    @SerializedName("uid")
    private String uid;
    @SerializedName("nick")
    private String nick;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
