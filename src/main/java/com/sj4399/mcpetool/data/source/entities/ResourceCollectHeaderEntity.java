/*
 * Maps the header of a resource collection, with its id, title, icon and description, through
 * Gson. ResourceCollectionDetailEntity and SkinCollectHeaderEntity both extend it, so a field
 * added here reaches both.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceCollectHeaderEntity implements DisplayItem, Serializable {
    /**
     * The id is a String, so compare ids with equals.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
