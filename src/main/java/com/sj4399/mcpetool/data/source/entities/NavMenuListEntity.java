/*
 * Wraps NavMenuEntity items that Gson reads from the JSON key "list". The toString prints only
 * that list, not any fields from DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavMenuListEntity extends DataListEnity {
    @SerializedName("list")
    private List<NavMenuEntity> list;

    public List<NavMenuEntity> getList() {
        return list;
    }

    public void setList(List<NavMenuEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "NavMenuListEntity{" +
                "list=" + list +
                '}';
    }
}
