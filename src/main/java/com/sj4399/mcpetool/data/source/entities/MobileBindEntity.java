/*
 * Mobile binding state read from JSON: a property string, the bound mobile number, and a cooperate
 * flag taken from the isCooperate key. Only the mobile number can be changed after parsing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class MobileBindEntity {

    @SerializedName("property")
    private String property;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("isCooperate")
    private boolean cooperate;

    public String getProperty() {
        return property;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isCooperate() {
        return cooperate;
    }
}
