package com.sj4399.mcpetool.data;

import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The old inventory screens' item catalogue, loaded once per process: the items of each tab, the
 * items new in 0.10.5 and 0.11, the saved (usual) items, every item with an icon by id and damage,
 * and the slots of the open world's player.
 */
public class ItemDataRegistry {
    public static List<MaterialModel> items105;
    public static List<MaterialModel> items110;
    public static List<MaterialModel> usualItems;
    public static List<MaterialModel> blockItems;
    public static List<MaterialModel> ornamentItems;
    public static List<MaterialModel> equipItems;
    public static List<MaterialModel> otherItems;
    public static final Map<ItemKey, ItemEntry> itemMap = new HashMap<>();
    public static List<InventorySlot> inventorySlots;
}
