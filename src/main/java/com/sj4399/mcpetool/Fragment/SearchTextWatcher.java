package com.sj4399.mcpetool.Fragment;

import android.text.Editable;

import com.sj4399.mcpetool.app.util.SimpleTextWatcher;

/**
 * The item search box changed: the list shows the matching items.
 */
class SearchTextWatcher extends SimpleTextWatcher {
    private final ModInventorySearchFragment fragment;

    SearchTextWatcher(ModInventorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchAdapter.setData(fragment.filterMaterials(s.toString()));
    }
}
