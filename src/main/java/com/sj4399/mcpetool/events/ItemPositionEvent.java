/*
 * Pairs an UpdateInfo item with an int position. setItem sets both at once and returns this, so
 * creation and setting chain in one expression. Until then, item is null and position is zero.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.UpdateInfo;

public class ItemPositionEvent {

    private UpdateInfo item;
    private int position;

    public ItemPositionEvent setItem(UpdateInfo item, int position) {
        this.item = item;
        this.position = position;
        return this;
    }

    public UpdateInfo getItem() {
        return this.item;
    }

    public int getPosition() {
        return this.position;
    }
}
