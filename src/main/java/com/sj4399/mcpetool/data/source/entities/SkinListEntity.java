/*
 * Skin list with the skins under the JSON "list" key, on top of the DataListEnity base.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinListEntity extends DataListEnity {
    @SerializedName("list")
    private List<SkinEntity> list;

    public List<SkinEntity> getList() {
        return list;
    }

    public void setList(List<SkinEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only the list; fields of the base class are not shown.
        return "SkinListEntity{" +
                "list=" + list +
                '}';
    }
}
