/*
 * Gson reads the JSON key "list" into a list of ExchangeEntity, on top of the DataListEnity base
 * fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeListEntity extends DataListEnity {
    @SerializedName("list")
    private List<ExchangeEntity> list;

    public List<ExchangeEntity> getList() {
        return list;
    }

    public void setList(List<ExchangeEntity> list) {
        this.list = list;
    }
}
