/*
 * Wraps the goods list response: Gson fills updateTime and, from the "list" key, goodsEntities.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Goods that coins can be exchanged for, and when the list last changed.
 */
public class ExchangeGoodsListEntity implements Serializable {
    @SerializedName("updateTime")
    private String updateTime;
    /**
     * The field name differs from its JSON key, so the SerializedName must stay "list"; the
     * elements are parsed as CoinRecordEntity.
     */
    @SerializedName("list")
    private List<CoinRecordEntity> goodsEntities;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<CoinRecordEntity> getGoodsEntities() {
        return goodsEntities;
    }

    public void setGoodsEntities(List<CoinRecordEntity> goodsEntities) {
        this.goodsEntities = goodsEntities;
    }
}
