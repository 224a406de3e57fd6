/*
 * Item-tap handler for the creature picker: it takes the creature at the tapped position in the
 * activity's animals list, returns its name and tag as an OK result, and closes the picker.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Adapter.AnimalDataItem;

/**
 * Returns the tapped creature (its name and tag) to the screen that asked for one.
 */
class AnimalClickListener implements AdapterView.OnItemClickListener {
    private final AddAnimal activity;

    AnimalClickListener(AddAnimal activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnimalDataItem item = activity.animals.get(position);
        Intent data = new Intent();
        data.putExtra("addanimal_name", String.valueOf(item.getNames()));
        // A missing tag is sent as 0.
        data.putExtra("addanimal_tag", item.getTag() == null ? 0 : item.getTag());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
