/*
 * Describes one module of a version 1 manifest: description, string version, uuid and type, each
 * written to JSON under its own key. Setters return the module for chaining.
 */
package com.sj4399.comm.library.mcpe.model.v1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.Manifest;

/**
 * 模块 V1
 */
public class ModuleV1 extends Manifest.ManifestModule {
    @Expose @SerializedName("description") private String description;

    //字符串版本
    @Expose @SerializedName("version") private String version;

    @Expose @SerializedName("uuid") private String uuid;

    //模块类型 如: resources
    @Expose @SerializedName("type") private String type;

    public ModuleV1 setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Accepts any Object, but only a String passes the cast; an int[] throws ClassCastException.
     */
    @SuppressWarnings({"UnusedReturnValue", "unchecked"}) public ModuleV1 setVersion(
            Object version) {
        this.version = (String) version;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue") public ModuleV1 setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue") public ModuleV1 setType(String type) {
        this.type = type;
        return this;
    }
}
