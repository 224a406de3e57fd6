package com.sj4399.mcpetool.Activity.mod;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the tab group and the two buttons whose text color changes. The other tabs are reached
 * only through the group's checked id.
 */
public class InventoryManagerActivity$$ViewBinder<T extends InventoryManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the layout lacks an id, and castView fails when the view is not
     * the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_inventory_tab, "field 'modInventoryTab'");
        target.modInventoryTab = (RadioGroup) finder.castView(view, R.id.rg_inventory_tab, "field 'modInventoryTab'");
        view = finder.findRequiredView(source, R.id.rb_inventory_tab_common, "field 'modInventoryCommonTab'");
        target.modInventoryCommonTab = (RadioButton) finder.castView(view, R.id.rb_inventory_tab_common, "field 'modInventoryCommonTab'");
        view = finder.findRequiredView(source, R.id.rb_inventory_tab_search, "field 'modInventorySearchTab'");
        target.modInventorySearchTab = (RadioButton) finder.castView(view, R.id.rb_inventory_tab_search, "field 'modInventorySearchTab'");
    }

    /**
     * Drops all three view references on unbind.
     */
    @Override public void unbind(T target) {
        target.modInventoryTab = null;
        target.modInventoryCommonTab = null;
        target.modInventorySearchTab = null;
    }
}
