package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;

import com.sj4399.mcpetool.Util.ActivityUtils;

/**
 * The map home's "more maps": opens the list of all maps.
 */
class MoreMapClickListener implements View.OnClickListener {
    private final MapActivity activity;

    MoreMapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.onMoreMapClick(activity);
        activity.startActivity(new Intent(activity, AllMapListActivity.class));
    }
}
