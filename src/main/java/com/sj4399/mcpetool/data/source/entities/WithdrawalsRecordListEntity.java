/*
 * Paged list of withdrawal records under the JSON "list" key, on top of the DataListEnity base.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawalsRecordListEntity extends DataListEnity {

    @SerializedName("list")
    private List<WithdrawalsRecordEntity> list;

    public List<WithdrawalsRecordEntity> getList() {
        return list;
    }

    public void setList(List<WithdrawalsRecordEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only the list; fields from the DataListEnity base are not included.
        return "WithdrawalsRecordEntity{" +
                "list=" + list +
                '}';
    }
}
