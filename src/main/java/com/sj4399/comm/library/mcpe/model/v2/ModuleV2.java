/*
 * Describes one version 2 module with description, uuid, type and an int-array version, each
 * written under its own JSON key.
 */
package com.sj4399.comm.library.mcpe.model.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.Manifest;

public class ModuleV2 extends Manifest.ManifestModule {
    @Expose @SerializedName("description") private String description;

    //数组版本
    @Expose @SerializedName("version") private int[] version;

    @Expose @SerializedName("uuid") private String uuid;

    //模块类型 如: resources
    @Expose @SerializedName("type") private String type;

    public ModuleV2 setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Only an int[] passes the cast; a String version such as "0.0.1" throws ClassCastException.
     */
    @SuppressWarnings("unchecked") public ModuleV2 setVersion(Object version) {
        this.version = (int[]) version;
        return this;
    }

    public ModuleV2 setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ModuleV2 setType(String type) {
        this.type = type;
        return this;
    }
}
