/*
 * Wraps ChineseVersionEntity items that Gson reads from the JSON key "list". The toString prints
 * only that list, relying on each element's own toString.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class McGameListEntity extends DataListEnity {

    @SerializedName("list")
    private List<ChineseVersionEntity> list;

    public List<ChineseVersionEntity> getList() {
        return list;
    }

    public void setList(List<ChineseVersionEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "McGameListEntity{" +
                "list=" + list +
                '}';
    }
}
