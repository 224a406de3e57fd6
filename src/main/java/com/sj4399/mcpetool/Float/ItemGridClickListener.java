package com.sj4399.mcpetool.Float;

import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;

/**
 * An item tapped in one of the float panel's item grids: it becomes the item to add, and the
 * panel asks how many.
 */
class ItemGridClickListener implements AdapterView.OnItemClickListener {
    private final FloatMainView view;

    ItemGridClickListener(FloatMainView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Material item = (Material) parent.getItemAtPosition(position);
        view.selectedItem = item;
        view.itemIcon.setImageBitmap(item.getIcon());
        view.itemName.setText(item.getName());
        view.itemSeekBar.setProgress(0);
        FloatMainView.itemOpLayout.setVisibility(View.VISIBLE);
    }
}
