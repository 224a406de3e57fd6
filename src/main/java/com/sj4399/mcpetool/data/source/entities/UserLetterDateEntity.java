package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Date row between two letters sent far apart.
 */
public class UserLetterDateEntity implements DisplayItem {
    @SerializedName("sendTime")
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
