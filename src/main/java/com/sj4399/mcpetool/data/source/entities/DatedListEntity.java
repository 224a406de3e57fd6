/*
 * Gson-mapped pair of a string list and the date string it belongs to, read from the keys "list"
 * and "date".
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatedListEntity {

    @SerializedName("list")
    private List<String> list;
    @SerializedName("date")
    private String date;

    public List<String> getList() {
        return list;
    }

    public String getDate() {
        return date;
    }
}
