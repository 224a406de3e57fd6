/*
 * Adds a list of SkinEntity, read by Gson from the JSON key "list", to
 * ResourceCollectionDetailEntity. The setter stores the given list without copying.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinColletionDetailEntity extends ResourceCollectionDetailEntity {
    @SerializedName("list")
    private List<SkinEntity> list;

    public List<SkinEntity> getList() {
        return list;
    }

    public void setList(List<SkinEntity> list) {
        this.list = list;
    }
}
