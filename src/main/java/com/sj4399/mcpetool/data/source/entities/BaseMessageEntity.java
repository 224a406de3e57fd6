/*
 * Gson-mapped base for message items. It holds the type string plus two UI flags for selection and
 * edit mode.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the message center's items: the notice type and the list's edit/selection state.
 */
public class BaseMessageEntity implements DisplayItem, Serializable {
    @SerializedName("type")
    private String type;
    /**
     * Both flags are transient, so Gson and Java serialization skip them. After parsing or
     * deserializing they read false until they are set.
     */
    private transient boolean selected;
    private transient boolean editMode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
