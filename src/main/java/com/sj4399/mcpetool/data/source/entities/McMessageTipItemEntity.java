/*
 * Holds the count of new items for one kind of message tip, read by Gson, plus an icon resource id
 * chosen on the device.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kind of new-message tip: type (see McConstants.MessageTipType) and how many are new.
 */
public class McMessageTipItemEntity implements DisplayItem, Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private int amount;
    /**
     * transient keeps iconResId out of Gson and Java serialization, so it is 0 after each parse or
     * deserialization until setIconResId is called.
     */
    private transient int iconResId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
