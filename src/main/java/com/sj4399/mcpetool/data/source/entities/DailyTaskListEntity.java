/*
 * Gson fills the list from the JSON key "list". The class also inherits whatever DataListEnity
 * declares.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyTaskListEntity extends DataListEnity {
    @SerializedName("list")
    private List<DailyTaskItemEntity> list;

    public List<DailyTaskItemEntity> getList() {
        return list;
    }

    public void setList(List<DailyTaskItemEntity> list) {
        this.list = list;
    }
}
