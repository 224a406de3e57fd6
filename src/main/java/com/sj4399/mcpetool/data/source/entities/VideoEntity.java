/*
 * Gson maps one video's JSON onto these fields. The same class serves as a list DisplayItem and as
 * the element type of video lists, collections and home modules. Being Serializable, it can be
 * written whole by Java serialization. Its label list holds VideoLabelEntity objects, which are
 * Serializable too.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoEntity implements DisplayItem, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("author")
    private String author;
    /**
     * Kept as the server's text, not a number, so any arithmetic or sorting on it needs parsing
     * first.
     */
    @SerializedName("playAmount")
    private String playAmount;
    @SerializedName("status")
    private String status;
    /**
     * An int flag that stays 0 when the key is missing, so an absent value reads the same as 0.
     */
    @SerializedName("isCollect")
    private int isCollect;
    @SerializedName("description")
    private String description;
    /**
     * Null when the JSON has no label key. The getter returns this stored list itself, not a copy.
     */
    @SerializedName("label")
    private List<VideoLabelEntity> label;
    /**
     * Held as a plain string exactly as sent. This class does not check or rewrite it.
     */
    @SerializedName("videoLink")
    private String videoLink;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public void setPlayAmount(String playAmount) {
        this.playAmount = playAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VideoLabelEntity> getLabel() {
        return label;
    }

    public void setLabel(List<VideoLabelEntity> label) {
        this.label = label;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
