/*
 * Holds one update record read by Gson, with each field filled from the JSON key of the same name,
 * and joins version name and description into a two-line message.
 */
package com.sj4399.mcpetool.update.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEntity implements Serializable {
    /**
     * Values of updateType; any other value from the JSON is kept as it is.
     */
    public final static int AUTO_UPDATE = 0;
    public final static int FORCE_UPDATE = 1;

    @SerializedName("channel")
    public String channel;
    @SerializedName("packageName")
    public String packageName;
    /**
     * Version code and size stay as strings, so comparing or adding them needs parsing first.
     */
    @SerializedName("versionCode")
    public String versionCode;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("md5")
    public String md5;
    @SerializedName("size")
    public String size;
    @SerializedName("description")
    public String description;
    @SerializedName("modifyTime")
    public String modifyTime;
    @SerializedName("updateType")
    public int updateType;


    /**
     * Gives the version name, a line break, then the description; a null field appears as the text
     * null.
     */
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        message.append(versionName)
                .append("\n")
                .append(description);

        return message.toString();
    }

    @Override
    public String toString() {
        // updateType is left out of this text.
        return "UpdateEntity [channel=" + channel + ", packageName=" + packageName
                + ", versionCode=" + versionCode + ", versionName=" + versionName
                + ", downloadUrl=" + downloadUrl + ", md5=" + md5 + ", size=" + size
                + ", description=" + description + ", modifyTime=" + modifyTime + "]";
    }
}
