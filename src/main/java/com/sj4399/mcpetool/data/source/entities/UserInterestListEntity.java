/*
 * Gson wrapper that maps the JSON "list" array to user interest entities; the list is null when
 * the key is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInterestListEntity {
    @SerializedName("list")
    private List<UserInterestEntity> list;

    public List<UserInterestEntity> getList() {
        return list;
    }
}
