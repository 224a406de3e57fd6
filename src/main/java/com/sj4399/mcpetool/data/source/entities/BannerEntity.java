/*
 * Gson-mapped model of one banner with an id, title and icon. Its linkType and link are read
 * together to open the banner's target.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One carousel banner. linkType picks the screen the banner opens (see
 * AppNavigator.openHomeLink) and link is its argument.
 */
public class BannerEntity implements DisplayItem, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    /**
     * Left at 0 by Gson when the JSON lacks it.
     */
    @SerializedName("linkType")
    private int linkType;
    /**
     * The link is a string for every link type, so its form depends on linkType.
     */
    @SerializedName("link")
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
