package com.sj4399.mcpetool;

import android.view.View;

/**
 * The search screen's back button, bound by its view binder.
 */
class SearchBackClickListener implements View.OnClickListener {
    private final SearchActivity target;

    SearchBackClickListener(SearchActivity$$ViewBinder<?> binder, SearchActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onSearchBack();
    }
}
