package com.sj4399.mcpetool.libs.widget.tablayout.listener;

/**
 * Data of one tab: its title and its icons for the selected and unselected state.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    void setTabTitle(String title);

    void setTableSelectedIcon(int icon);
}
