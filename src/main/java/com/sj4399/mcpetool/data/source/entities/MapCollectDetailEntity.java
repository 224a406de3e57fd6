/*
 * Details of one map collection: the "list" JSON key fills list with MapEntity items, on top of
 * ResourceCollectionDetailEntity's fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapCollectDetailEntity extends ResourceCollectionDetailEntity {
    @SerializedName("list")
    private List<MapEntity> list;

    public List<MapEntity> getList() {
        return list;
    }

    public void setList(List<MapEntity> list) {
        this.list = list;
    }
}
