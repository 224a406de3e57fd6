/*
 * Holds one page of users from the "list" JSON key, with the hasNext flag inherited from
 * DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FansListEntity extends DataListEnity {
    @SerializedName("list")
    private List<UserInfoEntity> list;

    public List<UserInfoEntity> getList() {
        return list;
    }

    public void setList(List<UserInfoEntity> list) {
        this.list = list;
    }
}
