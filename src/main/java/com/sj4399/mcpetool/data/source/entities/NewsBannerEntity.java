/*
 * Wraps one carousel list of BannerEntity as a display item. The setter keeps the passed list
 * reference without copying.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

/**
 * 咨讯banner实体类
 */
public class NewsBannerEntity implements DisplayItem {
    //轮播图
    private List<BannerEntity> carousel;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }


}
