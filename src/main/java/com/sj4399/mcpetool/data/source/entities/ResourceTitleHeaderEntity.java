package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Section title shown above a group of resources.
 */
public class ResourceTitleHeaderEntity implements DisplayItem {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
