/*
 * Wraps user activity entries found under the JSON "list" key, with no setter, so the list is
 * returned as parsed.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrappedListEntity {
    @SerializedName("list")
    private List<UserActiveEntity> items;

    public List<UserActiveEntity> getItems() {
        return items;
    }
}
