package com.sj4399.mcpetool.model.search;

import java.util.List;

/**
 * One type's part of the "all" search results: its type ("map", "skin", "plugin"), its heading,
 * its first items and whether it holds more.
 */
public class SearchAllModule {
    private final String type;
    private final String title;
    private final List items;
    private final boolean hasMore;

    public SearchAllModule(String type, String title, List items, boolean hasMore) {
        this.type = type;
        this.title = title;
        this.items = items;
        this.hasMore = hasMore;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
