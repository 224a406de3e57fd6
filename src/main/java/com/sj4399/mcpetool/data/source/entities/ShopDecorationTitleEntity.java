package com.sj4399.mcpetool.data.source.entities;

/**
 * Title row above the decorations of the shop.
 */
public class ShopDecorationTitleEntity implements DisplayItem {
}
