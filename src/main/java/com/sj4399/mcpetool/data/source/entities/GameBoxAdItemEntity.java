/*
 * Gson model of one game-box ad entry that describes an app by name, size, version, icon, link,
 * intro, package and type. Getters return the raw fields, except getSize, which trims the size
 * text to its number, and isEnabled, which reads the status flag.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class GameBoxAdItemEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("version")
    private String version;
    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    @SerializedName("intro")
    private String intro;
    @SerializedName("status")
    private String status;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("type")
    private String type;

    public String getPackageName() {
        return packageName;
    }

    public String getIntro() {
        return intro;
    }


    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Normalizes in place: the field itself is rewritten, so later calls return the trimmed value,
     * and a null size becomes an empty string.
     */
    public String getSize() {
        if (size == null) {
            size = "";
        }
        // "12.5MB" becomes "12.5" and "3m" becomes "3"; text not starting with digits followed by
        // m or M, such as "800KB", is returned unchanged.
        if (size.matches("^(\\d+(\\.\\d+)?)[mM].*$")) {
            size = size.replaceAll("^(\\d+(\\.\\d+)?)[mM].*$", "$1");
        }
        return size;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    /**
     * True only when status is exactly "1"; null or any other string gives false.
     */
    public boolean isEnabled() {
        return "1".equals(status);
    }
}
