package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A creature tapped in edit mode: asks how many of it the world holds.
 */
class AnimalItemClickListener implements AdapterView.OnItemClickListener {
    private final AnimalInfo activity;

    AnimalItemClickListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPos = position;
        if (AnimalInfo.edit) {
            activity.showEditDialog();
        }
    }
}
