/*
 * Copies icons from InventoryManager's four catalogue lists onto the Materials in
 * Material.materialMap, matching on data value and id. As a Runnable, it runs on whatever thread
 * it is given to.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcsdk.editor.inventory.InventoryManager;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel;

import java.util.List;

/**
 * Gives each loaded Material the icon of the catalogue item with the same id and data value.
 */
public class MaterialIconLoader implements Runnable {
    private final Context context;

    public MaterialIconLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InventoryManager manager = InventoryManager.getInstance();
        setIcons(manager.getBlockList(context));
        setIcons(manager.getOmmaList(context));
        setIcons(manager.getEquipkList(context));
        setIcons(manager.getOtherList(context));
    }

    private void setIcons(List<MaterialModel> models) {
        for (MaterialModel model : models) {
            // The key is (damage, id): id 35 with damage 14 looks up MaterialKey(14, 35). A model
            // with no Material is skipped, and a key found in two lists keeps the icon from the
            // later list.
            Material material = Material.materialMap.get(new MaterialKey((short) model.getDamage(), (short) model.getId()));
            if (material != null) {
                material.setIcon(model.getIcon());
            }
        }
    }
}
