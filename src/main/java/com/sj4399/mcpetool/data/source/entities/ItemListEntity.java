/*
 * Mutable holder for a list of popup item entities, read and replaced whole through its getter and
 * setter.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

public class ItemListEntity {

    List<PopupItemEntity> items;

    public List<PopupItemEntity> getItems() {
        return items;
    }

    public void setItems(List<PopupItemEntity> items) {
        this.items = items;
    }
}
