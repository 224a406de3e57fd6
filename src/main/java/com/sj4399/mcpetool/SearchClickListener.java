package com.sj4399.mcpetool;

import android.view.View;

/**
 * The search screen's search button, bound by its view binder.
 */
class SearchClickListener implements View.OnClickListener {
    private final SearchActivity target;

    SearchClickListener(SearchActivity$$ViewBinder<?> binder, SearchActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onSearh();
    }
}
