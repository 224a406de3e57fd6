/*
 * Video home payload parsed from JSON: hot and newest videos, categories, carousel banners and a
 * list of home modules. It extends DataListEnity and is also a DisplayItem, so the parsed object
 * itself can be placed in a display list. Lists missing from the JSON stay null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoHomeEntity extends DataListEnity implements DisplayItem {

    @SerializedName("hot")
    private List<VideoEntity> hotVideo;
    @SerializedName("newest")
    private List<VideoEntity> newest;
    @SerializedName("category")
    private List<CategoryEntity> category;
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    /**
     * Home module entries, filled from the "list" key.
     */
    @SerializedName("list")
    private List<VideoHomeModuleEntity> list;

    public List<VideoEntity> getHotVideo() {
        return hotVideo;
    }

    public void setHotVideo(List<VideoEntity> hotVideo) {
        this.hotVideo = hotVideo;
    }

    public List<VideoEntity> getNewest() {
        return newest;
    }

    public void setNewest(List<VideoEntity> newest) {
        this.newest = newest;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<VideoHomeModuleEntity> getList() {
        return list;
    }

    public void setList(List<VideoHomeModuleEntity> list) {
        this.list = list;
    }
}
