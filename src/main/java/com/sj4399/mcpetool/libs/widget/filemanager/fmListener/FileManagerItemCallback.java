package com.sj4399.mcpetool.libs.widget.filemanager.fmListener;

/**
 * Listener types of the file manager's list.
 */
public class FileManagerItemCallback {

    /**
     * A tap on an entry (its path) and a change of the checked entries.
     */
    public interface FileManagerListClick {
        void onListItemClick(String path);

        void onListItemSelect();
    }
}
