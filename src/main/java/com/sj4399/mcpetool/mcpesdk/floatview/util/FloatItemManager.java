/*
 * Caches item lists in static fields, so every instance from getInstance shares them. Each getter
 * fills its list on first use when the field is null: four category lists come from
 * InventoryManager, and the float item list is parsed from the R.xml.item_data resource by
 * MaterialLoader. A list stays cached for the life of the process; a getter loads it again only
 * while its field is still null.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcsdk.editor.inventory.InventoryManager;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:float win item manager
 */
public class FloatItemManager {

    public static List<MaterialModel> floatBlockList;
    public static List<MaterialModel> floatToolsList;
    public static List<MaterialModel> floatFoodList;
    public static List<MaterialModel> floatOtherList;
    public static List<Material> floatAllMaterialList;
    public static List<Material> floatItemOffList;

    /**
     * Get instance of FloatItemManager
     *
     * @return FloatItemManager
     */
    public static FloatItemManager getInstance() {
        // A new object on every call; this is harmless because all state is static.
        return new FloatItemManager();
    }

    /**
     * Get block item
     */
    public List<MaterialModel> getFloatBlockList(Context context) {
        if (floatBlockList == null) {
            initBlockList(context);
        }
        return floatBlockList;
    }

    /**
     * Get term item
     */
    public List<MaterialModel> getFloatOtherList(Context context) {
        if (floatOtherList == null) {
            // floatOtherList is filled from InventoryManager.getOmmaList.
            initOmamentList(context);
        }
        return floatOtherList;
    }

    /**
     * Get tools item
     */
    public List<MaterialModel> getFloatToolsList(Context context) {
        if (floatToolsList == null) {
            initEquipList(context);
        }
        return floatToolsList;
    }

    /**
     * Get food item
     */
    public List<MaterialModel> getFloatFoodList(Context context) {
        if (floatFoodList == null) {
            // floatFoodList is filled from InventoryManager.getOtherList.
            initOtherList(context);
        }
        return floatFoodList;
    }

    /**
     * Get float all item
     */
    public List<Material> getFloatItemOffList(Context context) {
        if (floatItemOffList == null) {
            initFloatItemsList(context);
        }
        return floatItemOffList;
    }
    /**
     * init block item data
     */
    private void initBlockList(Context context) {
        floatBlockList = InventoryManager.getInstance().getBlockList(context);
    }

    /**
     * init ornament item data
     */
    private void initOmamentList(Context context) {
        floatOtherList = InventoryManager.getInstance().getOmmaList(context);
    }

    /**
     * init tools item data
     */
    private void initEquipList(Context context) {
        floatToolsList = InventoryManager.getInstance().getEquipkList(context);
    }

    /**
     * init food item data
     */
    private void initOtherList(Context context) {
        floatFoodList = InventoryManager.getInstance().getOtherList(context);
    }

    /**
     * init float item data
     */
    public static void initFloatItemsList(Context context) {
        // Public and static so it can be called eagerly; each call rebuilds and replaces both
        // floatAllMaterialList and floatItemOffList.
        MaterialLoader materialLoader = new MaterialLoader(context.getResources().getXml(R.xml.item_data));
        List items = materialLoader.getMaterials();

        // run() is called directly, so the icon loader executes on the calling thread before the
        // list is built.
        new MaterialIconLoader(context).run();

        floatAllMaterialList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ((List) floatAllMaterialList).add(items.get(i));

        }
        // Both fields refer to the same list object, so a change made through one shows in the
        // other.
        floatItemOffList = floatAllMaterialList;

    }

}
