/*
 * Gson-mapped model of one asset shop item, with plain getters and setters only. It is a
 * DisplayItem and Serializable.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of the asset shop (avatar frame, background). status: 0 not owned, 1 owned, 2 in use;
 * remainingTime and deadlines count days.
 */
public class AssetShopEntity implements DisplayItem, Serializable {
    /**
     * The id is an int here, unlike the string ids of banners and categories.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("labelIcon")
    private String labelIcon;
    /**
     * The price is kept as text and is not parsed into a number.
     */
    @SerializedName("coin")
    private String coin;
    /**
     * deadlines is a string, while remainingTime below is an int.
     */
    @SerializedName("deadlines")
    private String deadlines;
    /**
     * Gson leaves this at 0 when the JSON lacks the key.
     */
    @SerializedName("remainingTime")
    private int remainingTime;
    /**
     * A missing status is also left at 0, which reads as not owned.
     */
    @SerializedName("status")
    private int status;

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

    public String getLabelIcon() {
        return labelIcon;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDeadlines() {
        return deadlines;
    }

    public void setDeadlines(String deadlines) {
        this.deadlines = deadlines;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
