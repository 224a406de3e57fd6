/*
 * Groups a banner carousel and a hot map list into one display item. Without @SerializedName, any
 * Gson parsing would match the field names themselves, and the setters store lists by reference.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

public class MapBannerEntity implements DisplayItem{
    private List<BannerEntity> carousel;
    private List<MapEntity> hotMapList;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<MapEntity> getHotMapList() {
        return hotMapList;
    }

    public void setHotMapList(List<MapEntity> hotMapList) {
        this.hotMapList = hotMapList;
    }
}
