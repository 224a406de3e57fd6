/*
 * Shows float-panel items in a grid, using the caller's own list. When the caller changes that
 * list, it must call notifyDataSetChanged.
 */
package com.sj4399.mcpetool.Float.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;

import java.util.List;

/**
 * The float panel's item grids: each item's icon and name.
 */
public class ItemGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Material> items;

    public ItemGridAdapter(Context context, List<Material> items) {
        this.context = context;
        // Keeps the given list itself rather than a copy.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Material getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_float_item, parent, false);
        }
        Material item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_float_item_icon)).setImageBitmap(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_float_item_name)).setText(item.getName());
        return convertView;
    }
}
