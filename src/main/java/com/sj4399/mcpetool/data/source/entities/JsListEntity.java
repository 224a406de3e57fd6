/*
 * Gson reads the JSON key "list" into JsNormalEntity items on top of the DataListEnity base
 * fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsListEntity extends DataListEnity {
    @SerializedName("list")
    List<JsNormalEntity> list;

    public List<JsNormalEntity> getList() {
        return list;
    }

    public void setList(List<JsNormalEntity> list) {
        this.list = list;
    }
}
