/*
 * Holds one daily task as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName; as a DisplayItem it can sit in a display list, and as Serializable it can go
 * through Java serialization whole.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One daily task. status tells whether it is to do, done or rewarded; coin is its reward.
 */
public class DailyTaskItemEntity implements DisplayItem, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    @SerializedName("type")
    private String type;
    /**
     * coin is kept as text, so any sum over rewards must parse it first; a missing key leaves it
     * null.
     */
    @SerializedName("coin")
    private String coin;
    /**
     * status is text, not a number, so checks against it need String equality; no value is checked
     * or limited here.
     */
    @SerializedName("status")
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
