/*
 * Holds one map category's id, name and icon, read and set through plain accessors.
 */
package com.sj4399.mcpetool.Adapter;

/**
 * A map category of the old map screen: its id, name and icon.
 */
public class MapClassItem {
    private int id;
    private String name;
    private String icon;

    /**
     * Leaves the id at 0 and the name and icon null until set.
     */
    public MapClassItem() {
    }

    public MapClassItem(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
