/*
 * Groups a banner carousel and a hot skin list into one display item. With no annotations, any
 * Gson parsing would match the field names, and the setters store lists by reference.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

public class SkinBannerEntity implements DisplayItem{
    private List<BannerEntity> carousel;
    private List<SkinEntity> hotSkinList;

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
}
