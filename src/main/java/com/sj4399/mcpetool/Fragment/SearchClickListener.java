package com.sj4399.mcpetool.Fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The item search box was tapped: it takes the focus and the keyboard comes up.
 */
class SearchClickListener implements View.OnClickListener {
    private final ModInventorySearchFragment fragment;

    SearchClickListener(ModInventorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.searchInput, 0);
    }
}
