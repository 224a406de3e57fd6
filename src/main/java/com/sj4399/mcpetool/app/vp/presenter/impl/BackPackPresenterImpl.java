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

/**
 * Builds the backpack item list from inventory slots and a lookup of known materials.
 */
public class BackPackPresenterImpl implements IBackPackPresenter {

    private IBackPackView view;

    public BackPackPresenterImpl(IBackPackView view) {
        this.view = view;
    }

    @Override
    public void initData(List<InventorySlot> modelList, Map<InventoryType, MaterialModel> sourceMap) {
        // A null slot list leaves the view untouched; loadData is not called.
        if (modelList == null) {
            return;
        }

        ArrayList<MaterialModel> packList = new ArrayList<>();
        // slots below 9 are skipped
        for (int i = 9; i < modelList.size(); i++) {
            InventoryType type = new InventoryType();
            ItemStack item = modelList.get(i).getContents();
            type.setId(item.getId());
            type.setDurability(item.getDurability());

            // Slots with no entry in sourceMap are dropped. The model taken from sourceMap is
            // changed in place, so the amount stays set on that shared map entry.
            MaterialModel model = sourceMap.get(type);
            if (model == null) {
                continue;
            }
            model.setAmount(item.getAmount());
            packList.add(model);
        }
        view.loadData(packList);
    }
}
