/*
 * Holds one item deserialized by Gson, whose @SerializedName keys match the field names; it offers
 * read-only getters and a debug string, and has no setters, so the fields are filled reflectively
 * by deserialization.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class ChineseVersionEntity {


    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("link")
    private String link;

    @SerializedName("size")
    private String size;

    @SerializedName("label")
    private String label;

    @SerializedName("packageName")
    private String packageName;


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }


    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Concatenates all seven fields into one line, including id, which has no getter, with
        // each value in single quotes; a null field prints as the text null.
        return "McGameEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", size='" + size + '\'' +
                ", label='" + label + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
