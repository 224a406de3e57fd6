package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 材质: a texture pack resource. Besides the ResourceEntity columns it stores share, md5 (of the
 * pack file) and resolution.
 */
public class TextureEntity extends ResourceEntity {
    @SerializedName("share")
    private String share;
    @SerializedName("md5")
    private String md5;
    @SerializedName("resolution")
    private String resolution;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
