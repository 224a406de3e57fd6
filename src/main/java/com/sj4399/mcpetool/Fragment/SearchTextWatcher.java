package com.sj4399.mcpetool.Fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The item search box changed: the list shows the matching items.
 */
class SearchTextWatcher implements TextWatcher {
    private final ModInventorySearchFragment fragment;

    SearchTextWatcher(ModInventorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchAdapter.setItems(fragment.filterMaterials(s.toString()));
    }
}
