/*
 * Read-only navigation menu entry filled by Gson from the title, icon and link keys. There are no
 * setters, so values come only from parsing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class NavMenuEntity {

    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        // Each field is wrapped in quotes, so a null field shows as 'null'.
        return "NavMenuEntity{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
