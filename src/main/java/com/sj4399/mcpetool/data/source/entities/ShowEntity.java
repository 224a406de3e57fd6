/*
 * Adds to BaseResult one string read from the "isShow" key. It is kept as raw text, not turned
 * into a boolean, and is reachable both directly and through getShow.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

public class ShowEntity extends BaseResult {

    @SerializedName("isShow")
    public String show;

    public String getShow() {
        return show;
    }
}
