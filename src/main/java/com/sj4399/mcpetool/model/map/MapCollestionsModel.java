package com.sj4399.mcpetool.model.map;

/**
 * A map collection in the collections list: its id, title and cover.
 */
public class MapCollestionsModel {
    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
