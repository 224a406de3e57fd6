/*
 * Holds one page of friend requests: the "list" key fills list with FansRequestEntity items, and
 * hasNext comes from DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FansRequestEntity2 extends DataListEnity {
    @SerializedName("list")
    private List<FansRequestEntity> list;

    public List<FansRequestEntity> getList() {
        return list;
    }

    public void setList(List<FansRequestEntity> list) {
        this.list = list;
    }
}
