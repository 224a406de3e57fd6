/*
 * Adds, to what ResourceCollectionDetailEntity holds, the collection's videos read from the JSON
 * key list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCollectDetailEntity extends ResourceCollectionDetailEntity {
    @SerializedName("list")
    private List<VideoEntity> list;

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }
}
