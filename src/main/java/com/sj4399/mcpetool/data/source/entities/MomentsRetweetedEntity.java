/*
 * Maps the shared target of a moment from JSON and decides, through McConstants.MomentType,
 * whether the current app can render its type. Several JSON keys differ from the Java names (mId
 * to mid, uId to uid, isOffShelves to offShelves), so the accessors follow the field names rather
 * than the keys.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.common.McConstants;

import java.io.Serializable;
import java.util.List;

/**
 * The resource, news or moment that a moment shares. offShelves is true once the shared item is
 * gone.
 */
public class MomentsRetweetedEntity implements DisplayItem, Serializable {
    @SerializedName("mId")
    private String mid;
    @SerializedName("uId")
    private String uid;
    @SerializedName("fid")
    private String fid;
    @SerializedName("shareId")
    private String shareId;
    /**
     * An int here, unlike the String shareType of MomentsPostEntity, and it defaults to 0 when the
     * key is missing.
     */
    @SerializedName("shareType")
    private int shareType;
    @SerializedName("title")
    private String title;
    /**
     * A list even though the key is singular, so the JSON value must be an array, or Gson cannot
     * parse it into this field.
     */
    @SerializedName("icon")
    private List<String> icon;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    /**
     * The key isOffShelves maps to the field offShelves, so the getter is isOffShelves().
     */
    @SerializedName("isOffShelves")
    private boolean offShelves;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isOffShelves() {
        return offShelves;
    }

    public void setOffShelves(boolean offShelves) {
        this.offShelves = offShelves;
    }

    /**
     * True when this version can show the shared item's type.
     */
    public boolean supportCurVersion() {
        // Turns the int into text before the lookup, so a shareType of 3 is checked as "3", and a
        // missing key is checked as "0".
        return McConstants.MomentType.isSupported(String.valueOf(shareType));
    }
}
