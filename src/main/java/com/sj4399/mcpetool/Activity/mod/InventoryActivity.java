package com.sj4399.mcpetool.Activity.mod;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.Activity.GameModeActivity;
import com.sj4399.mcpetool.Adapter.MaterialAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the open level's player inventory as a list of MaterialModel rows. When there is nothing
 * to list, it shows the empty label instead.
 */
public class InventoryActivity extends BaseActivity {

    public static final String TAG = InventoryActivity.class.getSimpleName();
    @Bind(R.id.lv_inventory) ListView lvInventory;
    @Bind(R.id.tv_inventory_no_item) TextView mNoItem;
    private List<InventorySlot> models;
    private MaterialAdapter adapter;
    private List<MaterialModel> materials;

    /**
     * 转换为MaterialModel实体,方便统一管理
     */
    private List<MaterialModel> convertToMaterials(List<InventorySlot> models) {
        // A null inventory gives null rather than an empty list. onResume treats both the same
        // way.
        if (models == null) {
            return null;
        } else {
            List<MaterialModel> inventories = new ArrayList<>();

            for (int i = 0; i < models.size(); i++) {
                ItemKey itemKey = new ItemKey(models.get(i).getItem().getId(), models.get(i).getItem().getDamage());
                // If any registered key with this id is marked durable, the slot's damage is reset
                // to 0 before lookup. For example, id 256 with damage 12 is looked up as (256, 0),
                // and the row keeps damage 0.
                for (ItemKey key : ItemDataRegistry.itemMap.keySet()) {
                    if (key.getId() == itemKey.getId() && key.getDurable() == 1) {
                        itemKey.setDamage(0);
                        break;
                    }
                }
                ItemEntry itemEntry = ItemDataRegistry.itemMap.get(itemKey);
                // Slots with no registry entry are skipped, so the result can be shorter than the
                // inventory.
                if (itemEntry != null) {
                    MaterialModel itemModel = new MaterialModel(itemEntry.getName(), itemKey
                            .getId(), itemKey.getDamage(), models.get(i).getItem().getCount(), itemEntry.hasTypeName(), itemEntry.getTypeName
                            (), itemEntry.getSubName());
                    itemModel.setIcon(itemEntry.getIcon());

                    // collectedMaterials is iterated without a null check, so it has to be loaded
                    // before this runs. A row is collected when both id and damage match.
                    for (MaterialModel model : ItemDataRegistry.usualItems) {
                        if (model.getTypeid() == itemModel.getTypeid() && model.getDamage()
                                == itemModel.getDamage()) {
                            itemModel.setCollect(true);
                            break;
                        }
                    }

                    inventories.add(itemModel);
                }
            }
            return inventories;
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_mod_inventory;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getResources().getString(R.string.activity_backpack));
        adapter = new MaterialAdapter(this, TAG, mNoItem);
        lvInventory.setAdapter(adapter);
    }

    @Override public void onPause() {
        super.onPause();
        // The loading thread is started only while a level is open.
        if (GameModeActivity.currentLevel != null) {
            GameModeActivity.startLoadingThread(InventoryActivity.this);
        }

    }

    @Override protected void onResume() {
        super.onResume();
        // Without an open level, materials keeps whatever the previous resume produced.
        if (GameModeActivity.currentLevel != null) {
            models = GameModeActivity.currentLevel.getPlayer().getInventory();
            materials = convertToMaterials(models);
        }

        // Null and empty both hide the list and show the empty label.
        if (materials != null && materials.size() != 0) {
            adapter.setData(materials);
            mNoItem.setVisibility(View.GONE);
            lvInventory.setVisibility(View.VISIBLE);
        } else {
            mNoItem.setVisibility(View.VISIBLE);
            lvInventory.setVisibility(View.GONE);
        }

    }
}
