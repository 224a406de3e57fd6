/*
 * Keys a version 1 pack by pack_id with a string version, the shape read from and written to the
 * global packs file.
 */
package com.sj4399.comm.library.mcpe.model.v1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.PackKey;

/**
 * V1 贴图唯一标识
 */
public class PackIdentity extends PackKey {
    /**
     * Only packId feeds PackKey's equals and hashCode; version is written to JSON but never
     * compared.
     */
    @Override public String getId() {
        return packId;
    }

    @Expose @SerializedName("pack_id") private String packId;

    //字符串版本
    @Expose @SerializedName("version") private String version;

    public PackIdentity setPackId(String packId) {
        this.packId = packId;
        return this;
    }

    @SuppressWarnings("unchecked") public PackIdentity setVersion(Object version) {
        this.version = (String) version;
        return this;
    }
}
