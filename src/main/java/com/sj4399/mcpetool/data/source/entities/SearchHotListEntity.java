/*
 * Wraps hot search users that Gson reads from the JSON key "list". Unlike the list responses here,
 * it does not extend DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索页最外层父类实体
 */
public class SearchHotListEntity implements DisplayItem {
    @SerializedName("list")
    private List<SearchHotUserEntity> list;

    public List<SearchHotUserEntity> getList() {
        return list;
    }

    public void setList(List<SearchHotUserEntity> list) {
        this.list = list;
    }
}
