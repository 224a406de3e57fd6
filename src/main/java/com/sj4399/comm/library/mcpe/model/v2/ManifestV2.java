/*
 * Models the version 2 manifest: format_version and modules sit at the top level, while header
 * holds uuid as the pack id, name, description and the version as an int array such as [1, 0, 0].
 * Generic accessors map onto these fields, so getPackId reads header.uuid and getValue returns the
 * int array. The file is named manifest.json.
 */
package com.sj4399.comm.library.mcpe.model.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;

public class ManifestV2 extends Manifest {

    /**
     * Defaults to 0 unless set through setFormatVersion or present in loaded JSON.
     */
    @Expose @SerializedName("format_version") int formatVersion;

    @Expose @SerializedName("modules") ModuleV2[] modules;

    @Expose @SerializedName("header") Header header = new Header();

    @Override public Object getValue() {
        return getHeaderVersion();
    }

    @Override public String getPackId() {
        return header.uuid;
    }

    /**
     * 设置
     *
     * @param uuid packId
     */
    @SuppressWarnings("UnusedReturnValue") @Override public Manifest setPackId(String uuid) {
        header.uuid = uuid;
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

    public int[] getHeaderVersion() {
        return header.version;
    }

    /**
     * Any value that is not an int[] throws a RuntimeException, so a String version such as
     * "0.0.1" cannot be stored.
     */
    @Override public Manifest setValue(Object value) {
        if (value instanceof int[]) {
            header.version = (int[]) value;
        } else {
            throw new RuntimeException("参数类型必须是List");
        }
        return this;
    }

    @Override public Manifest setModules(ManifestModule[] modules) {
        this.modules = (ModuleV2[]) modules;
        return this;
    }

    @Override public String getManifestFileName() {
        return "manifest.json";
    }

    /**
     * Keys the pack by header uuid and version array; equality still uses only the uuid.
     */
    @Override public PackKey toPackKey() {
        return new PackIdentityV2().setPackId(getPackId()).setVersion(getHeaderVersion());
    }

    public ManifestV2 setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
        return this;
    }

    private static class Header {
        @Expose @SerializedName("uuid") String uuid;

        @Expose @SerializedName("name") String name;

        @Expose @SerializedName("version") int[] version;

        @Expose @SerializedName("description") String description;
    }
}
