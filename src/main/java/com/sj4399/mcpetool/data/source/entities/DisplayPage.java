/*
 * Holds one page of display items plus a flag saying whether another page follows. The setter
 * keeps the given list reference, and the getter returns it as is.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

public class DisplayPage {
    private boolean hasMore;
    private List<DisplayItem> items;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<DisplayItem> getItems() {
        return items;
    }

    public void setItems(List<DisplayItem> items) {
        this.items = items;
    }
}
