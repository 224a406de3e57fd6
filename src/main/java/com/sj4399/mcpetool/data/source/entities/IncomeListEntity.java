/*
 * Gson reads the JSON key "list" into IncomeEntity items, alongside the inherited DataListEnity
 * fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeListEntity extends DataListEnity {
    @SerializedName("list")
    private List<IncomeEntity> list;

    public List<IncomeEntity> getList() {
        return list;
    }

    public void setList(List<IncomeEntity> list) {
        this.list = list;
    }
}
