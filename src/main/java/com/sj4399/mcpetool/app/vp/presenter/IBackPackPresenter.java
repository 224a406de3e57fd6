/*
 * Declares a single setup call taking the backpack's inventory slots and a map from each inventory
 * type to its material model.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.core.inventory.InventoryType;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.List;
import java.util.Map;

public interface IBackPackPresenter {
    /**
     * 传入当前背包数量及存储位置，进行初始化操作
     * @param items
     * @param materialModelMap
     */
    void initData(List<InventorySlot> items, Map<InventoryType, MaterialModel> materialModelMap);
}
