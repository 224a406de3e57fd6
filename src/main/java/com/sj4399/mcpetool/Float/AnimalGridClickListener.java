/*
 * Turns a tap in the creature grid into the pending spawn choice. The tapped creature's entity id
 * goes into a static shared through FloatMainView. The panel's name, icon and count bar are
 * refreshed, and then the count layout is shown.
 */
package com.sj4399.mcpetool.Float;

import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Adapter.AnimalDataItem;
import com.sj4399.mcpetool.Util.DrawableUtil;

/**
 * A creature tapped in the float panel: it becomes the creature to spawn, and the panel asks how
 * many.
 */
class AnimalGridClickListener implements AdapterView.OnItemClickListener {
    private final FloatMainView view;

    AnimalGridClickListener(FloatMainView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position indexes view.animalItems directly, so that list must be in the same order
        // as the grid's adapter.
        AnimalDataItem item = view.animalItems.get(position);
        FloatMainView.selectedEntityId = item.getEntityType().getId();
        view.animalName.setText(item.getNames());
        view.animalIcon.setBackgroundDrawable(DrawableUtil.getDrawableByName(view.context,
                "animal" + item.getEntityType().getId()));
        view.animalSeekBar.setProgress(0);
        FloatMainView.animalOpLayout.setVisibility(View.VISIBLE);
    }
}
