package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

/**
 * Display item for the banners at the top of the server list.
 */
public class ServerBannerEntity implements DisplayItem {

    private List<BannerEntity> carousel;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }
}
