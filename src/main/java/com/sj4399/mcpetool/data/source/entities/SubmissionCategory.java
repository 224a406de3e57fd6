/*
 * Holds one submission category, an id and a title that Gson fills from JSON keys of the same
 * names; toString prints both, quoted.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class SubmissionCategory {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    public SubmissionCategory() {

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubmissionCategory{");
        sb.append("id='").append(id).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
