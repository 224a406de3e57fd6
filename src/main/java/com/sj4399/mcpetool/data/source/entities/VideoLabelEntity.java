/*
 * Gson-mapped id and title of one video label, as found in VideoEntity's label list. It is
 * Serializable so it can travel inside a serialized VideoEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoLabelEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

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
}
