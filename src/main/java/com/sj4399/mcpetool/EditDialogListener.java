package com.sj4399.mcpetool;

/**
 * A screen that shows a world's data and shows it again once the world is (re)loaded.
 */
public interface EditDialogListener {
    void refresh();
}
