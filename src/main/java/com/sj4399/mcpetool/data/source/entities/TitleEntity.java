/*
 * Single title string read from the JSON "title" key, with no setter.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class TitleEntity {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
