/*
 * Top-level region response holding the provinces found under "regionlist".
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionListEntity {
    @SerializedName("regionlist")
    private List<ProvinceEntity> regions;

    public List<ProvinceEntity> getRegions() {
        // Replaced by an empty list when missing, so callers can iterate without a null check.
        if (regions == null) {
            regions = new ArrayList<>();
        }
        return regions;
    }
}
