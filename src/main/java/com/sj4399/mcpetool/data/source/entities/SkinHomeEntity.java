/*
 * Skin home screen payload parsed from JSON: a server time string, carousel banners, hot skins and
 * newest skins, on top of what the DataListEnity base holds. Each list is returned as stored and
 * stays null when its key is missing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinHomeEntity extends DataListEnity {
    /**
     * Filled from the "time" key.
     */
    @SerializedName("time")
    private String systemTime;

    /**
     * Banner entries, each of which HomeLinkItem.fromBanner can turn into a link record.
     */
    @SerializedName("carousel")
    private List<BannerEntity> carousel;

    @SerializedName("hot")
    private List<SkinEntity> hotSkinList;

    @SerializedName("newest")
    private List<SkinEntity> newestSkinList;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<SkinEntity> getHotSkinList() {
        return hotSkinList;
    }

    public void setHotSkinList(List<SkinEntity> hotSkinList) {
        this.hotSkinList = hotSkinList;
    }

    public List<SkinEntity> getNewestSkinList() {
        return newestSkinList;
    }

    public void setNewestSkinList(List<SkinEntity> newestSkinList) {
        this.newestSkinList = newestSkinList;
    }

    @Override
    public String toString() {
        // Includes each list through the list's own toString, which prints its elements.
        return "SkinHomeEntity{" +
                "systemTime='" + systemTime + '\'' +
                ", carousel=" + carousel +
                ", hotSkinList=" + hotSkinList +
                ", newestSkinList=" + newestSkinList +
                '}';
    }
}
