/*
 * Paged list of unlock records under the JSON "list" key, on top of the DataListEnity base.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnlockedRecordListEntity extends DataListEnity {
    @SerializedName("list")
    private List<UnlockedRecordEntity> list;

    public List<UnlockedRecordEntity> getList() {
        return list;
    }

    public void setList(List<UnlockedRecordEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only the list; fields from the base are not shown.
        return "UnlockedRecordEntity{" +
                "list=" + list +
                '}';
    }
}
