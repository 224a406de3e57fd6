/*
 * Models one forum home entry that Gson reads from JSON keys of the same names as the fields. It
 * has plain getters and setters and a toString for debugging.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

public class ForumHomeItemEntity extends BaseEntity implements DisplayItem {

    @SerializedName("tagId")
    private String tagId;
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("icon")
    private String icon;
    /**
     * Kept as a String, not a number, so a caller that needs arithmetic must parse it and handle a
     * missing or non-numeric value.
     */
    @SerializedName("numThreadTotal")
    private String numThreadTotal;
    @SerializedName("kindId")
    private String kindId;
    /**
     * Also a String, so any test on this flag compares text rather than a boolean.
     */
    @SerializedName("isKind")
    private String isKind;

    @Override
    public String toString() {
        // Null fields still get wrapped in quotes because concatenation turns null into the word
        // null. For example, a missing tagName prints as tagName='null', which looks the same as
        // the literal string "null".
        return "ForumHomeItemEntity{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", icon='" + icon + '\'' +
                ", numThreadTotal='" + numThreadTotal + '\'' +
                ", kindId='" + kindId + '\'' +
                ", isKind='" + isKind + '\'' +
                '}';
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNumThreadTotal() {
        return numThreadTotal;
    }

    public void setNumThreadTotal(String numThreadTotal) {
        this.numThreadTotal = numThreadTotal;
    }

    public String getKindId() {
        return kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public String getIsKind() {
        return isKind;
    }

    public void setIsKind(String isKind) {
        this.isKind = isKind;
    }
}
