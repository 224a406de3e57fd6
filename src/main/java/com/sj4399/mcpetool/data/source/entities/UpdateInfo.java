/*
 * Gson maps the update-check JSON onto these six fields by their @SerializedName keys. Callers
 * then read them back through plain getters and setters, which do no checks or conversion. The
 * class is Serializable, so an instance can be written whole by Java serialization.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Update info of the app: forceUpdate 1 forces the update, activeRemind 1 reminds on start.
 */
public class UpdateInfo implements Serializable {
    @SerializedName("version")
    private String version;
    @SerializedName("updateContent")
    private String updateContent;
    @SerializedName("url")
    private String url;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    /**
     * Kept as an int flag, not a boolean. When the key is missing, Gson leaves it at 0, which does
     * not force the update.
     */
    @SerializedName("forceUpdate")
    private int forceUpdate;
    /**
     * Uses the same int flag scheme as forceUpdate. If the JSON lacks the key it stays 0, so no
     * reminder is shown.
     */
    @SerializedName("activeRemind")
    private int activeRemind;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getActiveRemind() {
        return activeRemind;
    }

    public void setActiveRemind(int activeRemind) {
        this.activeRemind = activeRemind;
    }
}
