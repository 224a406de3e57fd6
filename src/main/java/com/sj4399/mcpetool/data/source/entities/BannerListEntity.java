/*
 * Gson-mapped holder for a JSON object whose "carousel" array is exposed as a list of banner
 * entities.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerListEntity {
    @SerializedName("carousel")
    private List<BannerEntity> banners;


    public List<BannerEntity> getBanners() {
        return banners;
    }
}
