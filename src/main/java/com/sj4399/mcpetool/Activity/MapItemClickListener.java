package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A map tapped in a category's list: shows the map's details in a dialog.
 */
class MapItemClickListener implements AdapterView.OnItemClickListener {
    private final ClassMapList activity;

    MapItemClickListener(ClassMapList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showMapDialog(position);
    }
}
