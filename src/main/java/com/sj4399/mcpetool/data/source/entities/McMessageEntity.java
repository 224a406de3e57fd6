/*
 * Holds one message-center notice read by Gson, each field filled from the JSON key of the same
 * name; it extends BaseMessageEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A notice of the message center. status "0" is unread.
 */
public class McMessageEntity extends BaseMessageEntity {
    /**
     * id is a string, null when the key is absent.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    /**
     * link is stored as given; nothing here checks that it is present or well formed.
     */
    @SerializedName("link")
    private String link;
    @SerializedName("date")
    private String date;
    /**
     * status is a string, so an unread check must compare text with equals rather than test a
     * number; a missing key leaves it null.
     */
    @SerializedName("status")
    private String status;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
