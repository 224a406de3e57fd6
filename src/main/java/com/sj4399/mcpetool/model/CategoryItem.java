package com.sj4399.mcpetool.model;

/**
 * A row of the old skin category and collection lists: a skin (or a collection) by its id, title
 * and picture.
 */
public class CategoryItem {
    private final String skinId;
    private final String title;
    private final String icon;

    public CategoryItem(String skinId, String title, String icon) {
        this.skinId = skinId;
        this.title = title;
        this.icon = icon;
    }

    public String getSkinId() {
        return skinId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
