/*
 * An immutable catalogue entry: the constructor sets every field once and the getters read them.
 * The icon Bitmap is held by reference.
 */
package com.sj4399.mcpetool.model.video;

import android.graphics.Bitmap;

/**
 * An item of the inventory catalogue: name, icon, kind name and sub name, sort order.
 */
public class ItemEntry {
    private final String name;
    private final Bitmap icon;
    private final boolean type;
    private final String typeName;
    private final String subName;
    private final int sort;

    public ItemEntry(String name, Bitmap icon, boolean type, String typeName, String subName, int sort) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.typeName = typeName;
        this.subName = subName;
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public boolean isType() {
        return type;
    }

    /**
     * Reads the same type flag as isType, not whether typeName is null.
     */
    public boolean hasTypeName() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSubName() {
        return subName;
    }

    public int getSort() {
        return sort;
    }
}
