/*
 * Shows the open world's inventory items with their amounts and lets each be taken out. Rows come
 * from InventoryAdapter2.rowView, so the menu button carries the item as its tag. Removal changes
 * the shared world inventory and then this adapter's list. The "no items" view is updated only on
 * removal.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.mcpetool.Activity.GameModeActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.model.MaterialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The old backpack list: each item of the open world's inventory with its amount; the menu button
 * takes the item out of the inventory. The "no items" text shows once the list is empty.
 */
public class MaterialAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final String tag;
    private final TextView noItem;
    private final List<MaterialModel> items = new ArrayList<>();

    public MaterialAdapter(Context context, String tag, TextView noItem) {
        this.context = context;
        this.tag = tag;
        this.noItem = noItem;
    }

    /**
     * Replaces the rows; data must not be null, since addAll throws on null.
     */
    public void setData(List<MaterialModel> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MaterialModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialModel model = items.get(position);
        // Reuses the catalogue row layout and binding; the tweaks below change that row for this
        // list.
        View view = InventoryAdapter2.rowView(context, convertView, parent, model, this,
                R.layout.mc4399_item_modify_inventory);
        // Removes the row click that rowView set, so tapping a row does not mark the item as
        // usual; only the menu button acts.
        view.setOnClickListener(null);
        view.setClickable(false);
        TextView count = (TextView) view.findViewById(R.id.tv_inventory_item_count);
        // rowView hides the count, so it must be shown again on every bind.
        count.setVisibility(View.VISIBLE);
        count.setText("数量" + model.getAmount());
        return view;
    }

    @Override
    public void onClick(View v) {
        MaterialModel model = (MaterialModel) v.getTag();
        if (GameModeActivity.currentLevel != null) {
            List<InventorySlot> inventory = GameModeActivity.currentLevel.getPlayer().getInventory();
            for (int i = 0; i < inventory.size(); i++) {
                InventorySlot slot = inventory.get(i);
                // Only slots above 8 are searched. The first slot with the same id and damage is
                // removed, so one tap takes out one stack.
                if (slot.getSlot() > 8 && slot.getItem().getId() == model.getTypeid()
                        && slot.getItem().getDamage() == model.getDamage()) {
                    // Stops right after removing, so the index shift from the removal never
                    // matters.
                    inventory.remove(i);
                    break;
                }
            }
        }
        // The row goes away even when no world is open.
        items.remove(model);
        noItem.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }
}
