package com.sj4399.mcpetool;

import android.text.Editable;
import android.view.View;

import com.sj4399.mcpetool.app.util.SimpleTextWatcher;

/**
 * The search box: keeps the keyword as typed, and shows the clear button only over some text.
 */
class SearchTextWatcher extends SimpleTextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString().trim();
        activity.mCleanText.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
