/*
 * Wraps paid maps that Gson reads from the JSON key "list". The toString shows only this list, not
 * any fields from DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapPayListEntity extends DataListEnity {
    @SerializedName("list")
    private List<MapPayEntity> list;

    public List<MapPayEntity> getList() {
        return list;
    }

    public void setList(List<MapPayEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MapPayListEntity{" +
                "list=" + list +
                '}';
    }
}
