/*
 * Holds one page of asset-shop data read by Gson from JSON: a flag for further pages, an update
 * time, and separate lists of avatar and background shop items, all read-only.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetHomeEntity {

    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("avatar")
    private List<AssetShopEntity> avatars;
    @SerializedName("background")
    private List<AssetShopEntity> backgrounds;

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public List<AssetShopEntity> getAvatars() {
        return avatars;
    }

    public List<AssetShopEntity> getBackgrounds() {
        return backgrounds;
    }
}
