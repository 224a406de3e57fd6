/*
 * Holds one income record read by Gson from the title, coin and date keys; as a DisplayItem it can
 * be a row of a display list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One coin income.
 */
public class IncomeEntity implements DisplayItem, Serializable {
    @SerializedName("title")
    private String title;
    /**
     * coin and date stay as the server's strings, unparsed.
     */
    @SerializedName("coin")
    private String coin;
    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
