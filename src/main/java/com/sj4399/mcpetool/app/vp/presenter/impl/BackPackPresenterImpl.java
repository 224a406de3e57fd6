/*
 * Turns inventory slots into display models for the backpack view. Each slot from index 9 onward
 * is looked up in the material map by its item's id and durability, then copied into a fresh
 * MaterialModel that carries the slot's amount. The resulting list goes to the view in one
 * loadData call.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IBackPackPresenter;
import com.sj4399.mcpetool.app.vp.view.IBackPackView;
import com.sj4399.mcpetool.core.inventory.InventoryType;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BackPackPresenterImpl implements IBackPackPresenter {

    private IBackPackView view;

    /**
     * The view is kept for the presenter's lifetime and receives the result of every initData call
     * that gets past the null check.
     */
    public BackPackPresenterImpl(IBackPackView view) {
        this.view = view;
    }

    @Override
    public void initData(List<InventorySlot> modelList, Map<InventoryType, MaterialModel> sourceMap) {
        if (modelList == null) {
            return;
        }

        ArrayList<MaterialModel> packList = new ArrayList<>();
        // slots below 9 are skipped
        for (int i = 9; i < modelList.size(); i++) {
            // The lookup key is a new InventoryType holding only id and durability, so whether a
            // slot matches depends on how InventoryType compares as a map key.
            InventoryType type = new InventoryType();
            ItemStack item = modelList.get(i).getContents();
            type.setId(item.getId());
            type.setDurability(item.getDurability());

            // Slots with no entry in sourceMap are dropped. Each slot gets its own copy of the
            // shared map entry, so two slots of one material keep their own amounts.
            MaterialModel source = sourceMap.get(type);
            if (source == null) {
                continue;
            }
            MaterialModel model = new MaterialModel();
            model.setId(source.getId());
            model.setDamage(source.getDamage());
            model.setName(source.getName());
            model.setTypeName(source.getTypeName());
            model.setSubName(source.getSubName());
            // The source's groupable flag is stored as hasTypeName on the copy.
            model.setHasTypeName(source.isGroupable());
            model.setSort(source.getSort());
            model.setIcon(source.getIcon());
            // The amount comes from the slot's item, not from the map entry: a slot holding 12 of
            // a material yields a model with amount 12, whatever amount the map entry holds.
            model.setAmount(item.getAmount());
            packList.add(model);
        }
        view.loadData(packList);
    }
}
