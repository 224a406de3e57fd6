/*
 * Supplies one tab's title and its selected and unselected icon values to a tab layout through the
 * CustomTabEntity interface. The constructor sets all three; afterwards the title and the selected
 * icon can be changed through the setters, while the unselected icon keeps its constructor value.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.libs.widget.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String tabTitle;

    private int selectedIcon;

    private int unselectedIcon;

    public TabEntity(String tabTitle, int selectedIcon, int unselectedIcon) {
        this.tabTitle = tabTitle;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }

    @Override
    public void setTableSelectedIcon(int icon) {
        this.selectedIcon = icon;
    }

    @Override
    public void setTabTitle(String title) {
        this.tabTitle = title;
    }
}
