/*
 * Models the version 1 manifest, whose JSON keeps everything under one header object: pack_id,
 * name, packs_version as a string, description and modules. The generic Manifest accessors map
 * onto header fields, so getVersion returns the header name and getValue returns the packs_version
 * string.
 */
package com.sj4399.comm.library.mcpe.model.v1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;

/**
 * 版本1的 manifest 数据模型
 */
public class ManifestV1 extends Manifest {

    /**
     * Created eagerly so the setters work on a manifest built in code.
     */
    @Expose @SerializedName("header") private Header header = new Header();

    @Override public Object getValue() {
        return getHeaderVersion();
    }

    @Override public String getPackId() {
        return header.packId;
    }

    /**
     * 设置
     *
     * @param packId packId
     */
    @SuppressWarnings("UnusedReturnValue") @Override public Manifest setPackId(String packId) {
        header.packId = packId;
        return this;
    }

    @Override public Manifest setDescription(String description) {
        header.description = description;
        return this;
    }

    @Override public String getVersion() {
        return header.name;
    }

    public Manifest setHeaderName(String name) {
        header.name = name;
        return this;
    }

    public String getHeaderVersion() {
        return header.packsVersion;
    }

    /**
     * The value must be a String, or the cast throws ClassCastException.
     */
    @Override public Manifest setValue(Object value) {
        header.packsVersion = (String) value;
        return this;
    }

    /**
     * Only a ModuleV1 array is accepted; any other module array fails the cast.
     */
    @Override public Manifest setModules(ManifestModule[] modules) {
        header.modules = (ModuleV1[]) modules;
        return this;
    }

    @Override public String getManifestFileName() {
        return "pack_manifest.json";
    }

    /**
     * Builds the key from packs_version and pack_id, so two manifests with the same pack_id give
     * equal keys.
     */
    @Override public PackKey toPackKey() {
        return new PackIdentity().setVersion(getHeaderVersion()).setPackId(getPackId());
    }

    private static class Header {
        @Expose @SerializedName("pack_id") String packId;

        @Expose @SerializedName("name") String name;

        @Expose @SerializedName("packs_version") String packsVersion;

        @Expose @SerializedName("description") String description;

        @Expose @SerializedName("modules") ModuleV1[] modules;
    }
}
