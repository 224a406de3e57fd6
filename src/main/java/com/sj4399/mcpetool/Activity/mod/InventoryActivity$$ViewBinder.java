package com.sj4399.mcpetool.Activity.mod;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Looks up the list and the empty label by id. findRequiredView fails when the layout lacks either
 * one.
 */
public class InventoryActivity$$ViewBinder<T extends InventoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_inventory, "field 'lvInventory'");
        target.lvInventory = (ListView) finder.castView(view, R.id.lv_inventory, "field 'lvInventory'");
        view = finder.findRequiredView(source, R.id.tv_inventory_no_item, "field 'mNoItem'");
        target.mNoItem = (TextView) finder.castView(view, R.id.tv_inventory_no_item, "field 'mNoItem'");
    }

    /**
     * Clears both view references so the activity stops holding them after unbind.
     */
    @Override public void unbind(T target) {
        target.lvInventory = null;
        target.mNoItem = null;
    }
}
