/*
 * Wraps the offer channel array found under the JSON "list" key. The field is declared as a
 * concrete ArrayList, so callers get that type back.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferChannelListEntity {

    @SerializedName("list")
    private ArrayList<OfferChannelEntity> items;

    public ArrayList<OfferChannelEntity> getItems() {
        return items;
    }

    public void setItems(ArrayList<OfferChannelEntity> items) {
        this.items = items;
    }

}
