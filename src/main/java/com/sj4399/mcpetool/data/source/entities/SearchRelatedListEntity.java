/*
 * Wraps related search users that Gson reads from the JSON key "list". It implements DisplayItem
 * directly, with no DataListEnity base.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRelatedListEntity implements DisplayItem {
    @SerializedName("list")
    private List<SearchRelatedUserEntity> list;

    public List<SearchRelatedUserEntity> getList() {
        return list;
    }

    public void setList(List<SearchRelatedUserEntity> list) {
        this.list = list;
    }
}
