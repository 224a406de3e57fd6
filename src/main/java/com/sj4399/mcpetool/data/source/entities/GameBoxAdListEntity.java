/*
 * Gson wrapper for a JSON object whose "list" array holds game-box ad items. getList returns null
 * when that key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameBoxAdListEntity {

    @SerializedName("list")
    private List<GameBoxAdItemEntity> list;

    public GameBoxAdListEntity() {
    }

    public List<GameBoxAdItemEntity> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "GameBoxAdListEntity{" +
            "list=" + list +
            '}';
    }
}
