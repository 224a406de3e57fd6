package com.sj4399.mcpetool.libs.widget.filemanager.fmListener;

/**
 * What the file manager views report to their screen: a tap on a folder of the path bar, a tap
 * on a list entry (its path), and a change of the checked entries.
 */
public interface FileManagerCallBack {

    void onHeadItemClick(String path);

    void onListItemClick(String path);

    void onListItemSelect();
}
