/*
 * User search results under the JSON "list" key, on top of the DataListEnity base.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSearchListEntity extends DataListEnity {

    @SerializedName("list")
    private List<UserSearchItemEntity> list;

    public List<UserSearchItemEntity> getList() {
        return list;
    }

    public void setList(List<UserSearchItemEntity> list) {
        this.list = list;
    }
}
