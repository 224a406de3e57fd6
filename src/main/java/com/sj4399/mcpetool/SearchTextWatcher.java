package com.sj4399.mcpetool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box: keeps the keyword as typed, and shows the clear button only over some text.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString().trim();
        activity.mCleanText.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
