/*
 * User id and nickname read from the JSON uId and nickName keys, with no setters, so they cannot
 * be changed after parsing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class UserIdEntity {

    @SerializedName("uId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

}
