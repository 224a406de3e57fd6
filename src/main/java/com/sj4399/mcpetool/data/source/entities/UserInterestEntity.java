/*
 * Gson fills id and name from each element of a user's interests array. The class is Serializable
 * because UserInfoEntitiy holds a list of these and is serialized whole.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One interest tag a user can pick.
 */
public class UserInterestEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
