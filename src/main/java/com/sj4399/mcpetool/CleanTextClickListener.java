package com.sj4399.mcpetool;

import android.view.View;

/**
 * The search screen's clear button, bound by its view binder.
 */
class CleanTextClickListener implements View.OnClickListener {
    private final SearchActivity target;

    CleanTextClickListener(SearchActivity$$ViewBinder<?> binder, SearchActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCleanText();
    }
}
