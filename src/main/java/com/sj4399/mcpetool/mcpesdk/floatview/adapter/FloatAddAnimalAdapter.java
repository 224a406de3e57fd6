/*
 * Supplies one grid cell per entity item. It reuses the cells the grid hands back and refills
 * their icon and name on every call.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.FloatAnimalDataItem;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.List;

/**
 * The grid of entity types that can be added: icon (drawable "animal" + id, when present) and name.
 */
public class FloatAddAnimalAdapter extends BaseAdapter {
    private final Context context;
    private final List<FloatAnimalDataItem> items;

    public FloatAddAnimalAdapter(Context context, List<FloatAnimalDataItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FloatAnimalDataItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when the grid has no recycled cell to hand back.
            convertView = LayoutInflater.from(context).inflate(R.layout.float_grid_item, parent, false);
        }
        // The icon is looked up by a name built from the type id: a COW item (id 11) asks for
        // "animal11".
        FloatAnimalDataItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.float_grid_icon))
                .setImageDrawable(FloatUtil.getDrawable(context, "animal" + item.getEntityType().getId()));
        ((TextView) convertView.findViewById(R.id.float_grid_name)).setText(item.getNames());
        return convertView;
    }
}
