package com.sj4399.mcpetool.Adapter;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

/**
 * An inventory slot shown in the slot grid, with whether the user checked it.
 */
public class GridListItem extends InventorySlot {
    private boolean checked;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
