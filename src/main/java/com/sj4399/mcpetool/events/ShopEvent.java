/*
 * Carries one AssetShopEntity. setShop returns this, so construction and setting chain together,
 * and getShop returns null before setShop is called.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;

public class ShopEvent {
    private AssetShopEntity shop;

    public ShopEvent setShop(AssetShopEntity shop) {
        this.shop = shop;
        return this;
    }

    public AssetShopEntity getShop() {
        return this.shop;
    }
}
