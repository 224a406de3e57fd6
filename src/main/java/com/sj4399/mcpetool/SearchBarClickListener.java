/*
 * On each tap of the home screen's search bar, starts SearchActivity from the home activity.
 */
package com.sj4399.mcpetool;

import android.content.Intent;
import android.view.View;

/**
 * The home screen's search bar: opens the search.
 */
class SearchBarClickListener implements View.OnClickListener {
    private final MainActivity activity;

    SearchBarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
