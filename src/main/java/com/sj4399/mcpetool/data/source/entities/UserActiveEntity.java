/*
 * Describes one user activity entry, with id, title, icon, link and a local icon value read by
 * Gson from JSON. It is also a DBFlow BaseModel. Its table adapter stores only id and title, so
 * icon, link, iconLocal and selected are lost after a save and reload.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserActiveEntity extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    /**
     * This is an int, so it stays 0 when the JSON has no such key.
     */
    @SerializedName("iconLocal")
    private int iconLocal;
    /**
     * Has no JSON key annotation and starts false; it tracks selection through its getter and
     * setter.
     */
    private boolean selected=false;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconLocal() {
        return iconLocal;
    }

    public void setIconLocal(int iconLocal) {
        this.iconLocal = iconLocal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
