/*
 * Maps one page of TextureEntity items under the key list and extends DataListEnity. Because it
 * implements DisplayItem, the whole page can also sit as one item in a display list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextureListEntity extends DataListEnity implements DisplayItem {
    @SerializedName("list")
    private List<TextureEntity> list;

    public List<TextureEntity> getList() {
        return list;
    }

    public void setList(List<TextureEntity> list) {
        this.list = list;
    }
}
