/*
 * Header item for the video screen holding hot videos, categories and carousel banners, all filled
 * through setters. As a DisplayItem it can head a list of other display entries. Each list stays
 * null until it is set.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

public class VideoHeaderEntity extends BaseEntity implements DisplayItem {

    private List<VideoEntity> hotVideo;
    private List<CategoryEntity> category;
    private List<BannerEntity> carousel;

    public List<VideoEntity> getHotVideo() {
        return hotVideo;
    }

    public void setHotVideo(List<VideoEntity> hotVideo) {
        this.hotVideo = hotVideo;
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
}
