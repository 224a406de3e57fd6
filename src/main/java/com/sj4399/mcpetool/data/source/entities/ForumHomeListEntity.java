/*
 * Gson model of one forum plate: its id, name, icon and the list of items under the "tagList" key.
 * Only the name and the tag list have getters; id and icon are read only by toString.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumHomeListEntity {
    @SerializedName("plateId")
    private String plateId;
    @SerializedName("plateName")
    private String plateName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("tagList")
    private List<ForumHomeItemEntity> tagList;

    /**
     * Gives Gson a no-argument constructor to create instances before it fills fields.
     */
    public ForumHomeListEntity() {
    }

    public String getPlateName() {
        return plateName;
    }

    /**
     * Returns null, not an empty list, when the JSON has no "tagList" key.
     */
    public List<ForumHomeItemEntity> getTagList() {
        return tagList;
    }

    @Override
    public String toString() {
        return "ForumHomeListEntity{" +
            "plateId='" + plateId + '\'' +
            ", plateName='" + plateName + '\'' +
            ", icon='" + icon + '\'' +
            ", tagList=" + tagList +
            '}';
    }
}
