package com.sj4399.mcpetool.listener;

import com.sj4399.mcpetool.Adapter.SkinsListAdapter;

/**
 * Taps in one type's part of the "all" search results: an item, or the button that opens the
 * type's own tab.
 */
public interface OnSearchModuleAllClickListener {
    void goDetail(int position, String title, SkinsListAdapter skinAdapter);

    void goTabGroup(String title);
}
