/*
 * Holds one coin record that Gson fills from the JSON keys id, title, icon, coin and changeType,
 * and exposes each value through a getter.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class CoinRecordEntity {
    @SerializedName("id")
    private String coinId;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("coin")
    private String coin;
    @SerializedName("changeType")
    private String changeType;

    public String getCoinId() {
        return coinId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Whenever StringUtils.isEmpty reports the stored amount as empty, callers get the string "0"
     * in place of the raw value.
     */
    public String getCoin() {
        return StringUtils.isEmpty(coin) ? "0" : coin;
    }

    public String getChangeType() {
        return changeType;
    }
}
