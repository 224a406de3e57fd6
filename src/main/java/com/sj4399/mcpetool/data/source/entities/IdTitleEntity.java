/*
 * Id and title pair read from JSON, which sorts by id.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class IdTitleEntity implements Comparable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    @Override
    public int compareTo(Object another) {
        // The raw Comparable signature takes an Object, so any argument that is not an
        // IdTitleEntity fails the cast with ClassCastException.
        return compareById((IdTitleEntity) another);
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

    @Override
    public String toString() {
        // Display text is the title alone.
        return title;
    }

    public int compareById(IdTitleEntity another) {
        // A null argument sorts before this one. Ids compare as strings, so "10" orders before
        // "9", and this id must be non-null.
        if (another == null) {
            return 1;
        }
        return this.id.compareTo(another.id);
    }
}
