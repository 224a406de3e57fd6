package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the server list, with the banners shown above it.
 */
public class ServerHomeEntity extends DataListEnity {
    @SerializedName("carousel")
    private List<BannerEntity> carousel;
    @SerializedName("list")
    private List<ServerEntity> list;

    public List<BannerEntity> getCarousel() {
        return carousel;
    }

    public List<ServerEntity> getList() {
        return list;
    }
}
