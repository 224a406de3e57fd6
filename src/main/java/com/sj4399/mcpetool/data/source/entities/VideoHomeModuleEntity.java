package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the video home: type 1 shows collections, 2 a label's (typeId) videos and 3 a
 * category's (typeId); ad is the card shown under it.
 */
public class VideoHomeModuleEntity implements DisplayItem, Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<VideoEntity> list;
    @SerializedName("ad")
    private AdInfo ad;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }

    public AdInfo getAd() {
        return ad;
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
    }

    /**
     * Card of a module. type 1 opens a collection, 2 a video, 3 a label, 4 a category; targetId
     * is its id.
     */
    public static class AdInfo implements Serializable {
        @SerializedName("type")
        private int type;
        @SerializedName("targetId")
        private String targetId;
        @SerializedName("title")
        private String title;
        @SerializedName("imageUrl")
        private String imageUrl;

        public int getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
