package com.sj4399.mcpetool.events;

/**
 * Tells a message screen whether its list is in edit mode, how many items it shows and how
 * many of them are selected.
 */
public class EditModeEvent {
    private boolean editMode;
    private int totalCount;
    private int selectedCount;

    public EditModeEvent(boolean editMode, int totalCount, int selectedCount) {
        this.editMode = editMode;
        this.totalCount = totalCount;
        this.selectedCount = selectedCount;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
