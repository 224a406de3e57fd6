/*
 * Keys a version 2 pack by pack_id with an int-array version. As a PackKey it equals any key with
 * the same pack id, including a version 1 PackIdentity.
 */
package com.sj4399.comm.library.mcpe.model.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.mcpe.model.PackKey;

public class PackIdentityV2 extends PackKey {
    @Expose @SerializedName("pack_id") private String packId;

    @Expose @SerializedName("version") private int[] version;

    public PackIdentityV2 setPackId(String packId) {
        this.packId = packId;
        return this;
    }

    @Override public String getId() {
        return packId;
    }

    @SuppressWarnings("unchecked") public PackIdentityV2 setVersion(Object version) {
        this.version = (int[]) version;
        return this;
    }
}
