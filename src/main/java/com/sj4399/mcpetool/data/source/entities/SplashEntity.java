/*
 * Splash screen ad record that Gson fills from JSON and that toJson writes back out as a JSON
 * string. Every field is a string, including the two status values, so their isXxx getters return
 * strings rather than booleans. The link type can arrive under either linkType or link_type.
 * hasLinkType checks both, and HomeLinkItem.fromSplash reads them when turning the ad into a link
 * record.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("time")
    private String time;
    /**
     * Primary link type key; link_type below is the second source when this one is absent.
     */
    @SerializedName("linkType")
    private String linkType;
    @SerializedName("link_type")
    private String linkType2;
    @SerializedName("link")
    private String link;
    @SerializedName("suspensionStatus")
    private String suspensionStatus;
    @SerializedName("startGameStatus")
    private String startGameStatus;

    /**
     * No-argument constructor for code that creates an entity and then sets its fields one by one.
     */
    public SplashEntity() {

    }

    public String isSuspensionStatus() {
        return suspensionStatus;
    }

    public void setSuspensionStatus(String suspensionStatus) {
        this.suspensionStatus = suspensionStatus;
    }

    public String isStartGameStatus() {
        return startGameStatus;
    }

    public void setStartGameStatus(String startGameStatus) {
        this.startGameStatus = startGameStatus;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType2() {
        return linkType2;
    }

    public void setLinkType2(String linkType2) {
        this.linkType2 = linkType2;
    }

    public boolean hasLinkType() {
        // Returns true as soon as one field parses as an int. linkType is tried first, and
        // link_type is tried if linkType is null or not numeric, so linkType "abc" with link_type
        // "3" still gives true. A parse failure prints a stack trace and moves on rather than
        // ending the check.
        if (linkType != null) {
            try {
                Integer.parseInt(linkType);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (linkType2 != null) {
            try {
                Integer.parseInt(linkType2);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Reached only when both fields are null or non-numeric.
        return false;
    }

    @Override
    public String toString() {
        // link_type is not included in this text.
        return "SplashEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", time='" + time + '\'' +
                ", linkType='" + linkType + '\'' +
                ", suspensionStatus='" + suspensionStatus + '\'' +
                ", startGameStatus='" + startGameStatus + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    public String toJson() {
        // Writes id, title, icon, time, linkType, both status strings and link under the same keys
        // Gson reads, so the string parses back into a SplashEntity. org.json's put removes the
        // key when given null, so null fields are left out. On a JSONException, the keys put so
        // far are still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", this.id);
            jsonObject.put("title", this.title);
            jsonObject.put("icon", this.icon);
            jsonObject.put("time", this.time);
            jsonObject.put("linkType", this.linkType);
            jsonObject.put("suspensionStatus", this.suspensionStatus);
            jsonObject.put("startGameStatus", this.startGameStatus);
            jsonObject.put("link", this.link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
