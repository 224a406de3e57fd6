package com.sj4399.mcpetool.Fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The item pane's search box changed: the result list shows the matching items.
 */
class ContentSearchTextWatcher implements TextWatcher {
    private final ModInventoryContentFragment fragment;

    ContentSearchTextWatcher(ModInventoryContentFragment fragment) {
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
        fragment.searchAdapter.setItems(fragment.searchMaterials(s.toString()));
    }
}
