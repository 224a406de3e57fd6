/*
 * Holds one page of moments parsed from JSON: the "list" key fills list, while hasNext comes from
 * DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsHomeListEntity extends DataListEnity {
    @SerializedName("list")
    private List<MomentsDetailEntity> list;

    public List<MomentsDetailEntity> getList() {
        return list;
    }

    public void setList(List<MomentsDetailEntity> list) {
        this.list = list;
    }
}
