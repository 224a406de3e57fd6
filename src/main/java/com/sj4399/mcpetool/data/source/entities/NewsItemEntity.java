/*
 * Maps one news entry from JSON through Gson and can be placed in a display list as a DisplayItem.
 * StrategyItemEntity extends it without adding fields, so any field added here also appears on
 * guides.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItemEntity implements DisplayItem, Serializable {
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("fid")
    private String fid;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    /**
     * The JSON key is abstracts, which holds the summary text.
     */
    @SerializedName("abstracts")
    private String abstracts;
    /**
     * Kept as the string sent in the JSON, since nothing here parses it into a date or time.
     */
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("link")
    private String link;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
