package com.sj4399.mcpetool;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The search screen's keyboard's search key, bound by its view binder.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity target;

    SearchEditorActionListener(SearchActivity$$ViewBinder<?> binder, SearchActivity target) {
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onKeyboardSearch();
    }
}
