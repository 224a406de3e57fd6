/*
 * Gson reads the JSON key "list" into NewsItemEntity items, on top of the DataListEnity base
 * fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListEntity extends DataListEnity {
    @SerializedName("list")
    private List<NewsItemEntity> list;

    public List<NewsItemEntity> getList() {
        return list;
    }

    public void setList(List<NewsItemEntity> list) {
        this.list = list;
    }
}
