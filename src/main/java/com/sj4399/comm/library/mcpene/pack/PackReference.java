/*
 * Identifies a resource pack by id, version array and type for JSON, with value equality so
 * references can be compared or used as hash keys.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class PackReference {
    @Expose
    @SerializedName("pack_id")
    private String packId;
    @Expose
    @SerializedName("version")
    private int[] version;
    @Expose
    @SerializedName("type")
    private String type;

    public PackReference() {
    }

    public PackReference(String name, int[] version) {
        this.packId = name;
        this.version = version;
        type = "ResourcePack";
    }

    public String getPackId() {
        return packId;
    }

    /**
     * Versions are compared by content, so two separate {1,0,0} arrays count as equal. Both equals
     * and hashCode need non-null packId and type; the no-argument constructor leaves them null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }


        PackReference packReference = (PackReference) obj;
        return packId.equals(packReference.packId)
                && type.equals(packReference.type)
                && Arrays.equals(version, packReference.version);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal
        // references always hash alike.
        int result = packId.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + Arrays.hashCode(version);
        return result;
    }

}
