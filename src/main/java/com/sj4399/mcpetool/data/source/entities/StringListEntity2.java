/*
 * Gson target that reads the JSON key "list" into a list of strings.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StringListEntity2 {
    @SerializedName("list")
    List<String> list;

    public List<String> getList() {
        return list;
    }
}
