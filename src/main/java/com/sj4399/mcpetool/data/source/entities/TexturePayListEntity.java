/*
 * Paged list of paid textures plus a time string. The fields are public and can also be reached
 * through the getters and setters.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TexturePayListEntity extends DataListEnity {
    @SerializedName("time")
    public String time;

    @SerializedName("list")
    public List<TexturePayEntity> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<TexturePayEntity> getList() {
        return list;
    }

    public void setList(List<TexturePayEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only the time and the list; fields from the DataListEnity base are not shown.
        return "TexturePayListEntity{" +
                "time='" + time + '\'' +
                ", list=" + list +
                '}';
    }
}
