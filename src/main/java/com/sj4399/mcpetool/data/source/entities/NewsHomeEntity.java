/*
 * Models a news home response that Gson fills from the keys carousel, news and strategy, each a
 * list of a different item type. It extends BaseEntity rather than DataListEnity, unlike the list
 * responses here. Any key missing from the JSON leaves its list null, so callers need to check
 * before iterating.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

public class NewsHomeEntity extends BaseEntity implements DisplayItem {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("news")
    private List<NewsItemEntity> news;
    @SerializedName("strategy")
    private List<StrategyItemEntity> strategy;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<NewsItemEntity> getNews() {
        return news;
    }

    public void setNews(List<NewsItemEntity> news) {
        this.news = news;
    }

    public List<StrategyItemEntity> getStrategy() {
        return strategy;
    }

    public void setStrategy(List<StrategyItemEntity> strategy) {
        this.strategy = strategy;
    }
}
