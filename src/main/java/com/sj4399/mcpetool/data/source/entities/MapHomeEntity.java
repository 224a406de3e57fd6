/*
 * Models a map home response that Gson fills from five JSON keys: time, hot, newest, carousel and
 * pay. Each key maps to a field with a different name, except carousel. Paid maps go into their
 * own list of MapPayEntity, a subclass of MapEntity. Any key missing from the JSON leaves its
 * field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapHomeEntity extends DataListEnity {
    /**
     * The server time stays a String; nothing in this class parses it.
     */
    @SerializedName("time")
    private String systemTime;
    @SerializedName("hot")
    private List<MapEntity> hotMapList;
    @SerializedName("newest")
    private List<MapEntity> newestMapList;
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("pay")
    private List<MapPayEntity> payMapList;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public List<MapEntity> getHotMapList() {
        return hotMapList;
    }

    public void setHotMapList(List<MapEntity> hotMapList) {
        this.hotMapList = hotMapList;
    }

    public List<MapEntity> getNewestMapList() {
        return newestMapList;
    }

    public void setNewestMapList(List<MapEntity> newestMapList) {
        this.newestMapList = newestMapList;
    }

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<BannerEntity> carousel) {
        this.carousel = carousel;
    }

    public List<MapPayEntity> getPayMapList() {
        return payMapList;
    }

    public void setPayMapList(List<MapPayEntity> payMapList) {
        this.payMapList = payMapList;
    }

    @Override
    public String toString() {
        // Prints carousel before hotMapList, which differs from the field order. List contents
        // rely on each element's own toString, and a null list prints as null.
        return "MapHomeEntity{" +
                "systemTime='" + systemTime + '\'' +
                ", carousel=" + carousel +
                ", hotMapList=" + hotMapList +
                ", newestMapList=" + newestMapList +
                ", payMapList=" + payMapList +
                '}';
    }
}
