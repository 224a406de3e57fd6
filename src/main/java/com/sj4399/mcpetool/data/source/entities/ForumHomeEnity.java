/*
 * Gson reads forum home rows from the JSON key "list". The class is both a DataListEnity and a
 * DisplayItem.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumHomeEnity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    List<ForumHomeListEntity> list;

    public List<ForumHomeListEntity> getList() {
        return list;
    }

    public void setList(List<ForumHomeListEntity> list) {
        this.list = list;
    }
}
