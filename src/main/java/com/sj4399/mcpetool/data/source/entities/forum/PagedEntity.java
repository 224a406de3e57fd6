package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging fields of the forum's list payloads. page counts from 1.
 */
public class PagedEntity implements Serializable {
    @SerializedName("bbsCount")
    protected int bbsCount;
    @SerializedName("limit")
    protected int limit;
    @SerializedName("page")
    protected int page;
    @SerializedName("start")
    protected int start;
    @SerializedName("totalPage")
    protected int totalPage;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Same value as getPage.
     */
    public int getCurrentPage() {
        return page;
    }

    /**
     * Same value as getTotalPage.
     */
    public int getPageCount() {
        return totalPage;
    }
}
