package com.sj4399.mcpetool.Fragment;

import android.text.Editable;

import com.sj4399.mcpetool.app.util.SimpleTextWatcher;

/**
 * The item pane's search box changed: the result list shows the matching items.
 */
class ContentSearchTextWatcher extends SimpleTextWatcher {
    private final ModInventoryContentFragment fragment;

    ContentSearchTextWatcher(ModInventoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchAdapter.setData(fragment.searchMaterials(s.toString()));
    }
}
