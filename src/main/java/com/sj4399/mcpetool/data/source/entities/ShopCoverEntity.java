/*
 * Declares no members of its own, so it has exactly the fields and behaviour of AssetShopEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

public class ShopCoverEntity extends AssetShopEntity {
}
