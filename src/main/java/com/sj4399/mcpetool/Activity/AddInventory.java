/*
 * Lists the catalogue items that the current inventory lacks, in a grid whose taps go to
 * InventoryClickListener. Both the catalogue and the current slots are read from static lists on
 * InventorySlots, so those lists must be filled before this screen opens. The grid is built once
 * in onCreate and is not refreshed afterwards.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.widget.GridView;

import com.sj4399.mcpetool.Float.Adapter.ItemGridAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 新增物品页面
 * 
 */
public class AddInventory extends BaseActivity {

	private GridView inventoryGrid;

	private ItemGridAdapter inventoryAdapter;

	Map<String, String> inventoryMap;

	/**
	 * Returns every entry of InventorySlots.itemTypes whose id and data pair appears in no slot of
	 * InventorySlots.items, in allItems order. This costs allItems size times slot count
	 * comparisons. An empty slot list returns the whole catalogue.
	 */
	protected List<Material> getMissingItems() {
		List<Material> items = new ArrayList<Material>();
		boolean contain = false;
		for (int i = 0; i < InventorySlots.itemTypes.size(); i++) {
			contain = false;
			for (int j = 0; j < InventorySlots.items.size(); j++) {
				// The catalogue id is cast to short before it is compared with the stack id. A
				// slot hides an entry only when both id and data match, so a slot holding id 35
				// with data 14 still leaves the entry with id 35 and data 0 in the list.
				if (InventorySlots.items.get(j).getItemStack().getId() == ((short) InventorySlots.itemTypes
						.get(i).getId())) {
					if (InventorySlots.items.get(j).getItemStack().getData() == InventorySlots.itemTypes
							.get(i).getDec()) {
						contain = true;
						break;
					}
				}
			}
			if (!contain) {

				items.add(InventorySlots.itemTypes.get(i));
			}
		}
		return items;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.add_inventory;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBarTitle(getString(R.string.activity_addinvertory));

		inventoryGrid = (GridView) findViewById(R.id.all_inventory_list);
		// The missing list is a snapshot taken at creation, so later changes to InventorySlots do
		// not reach this adapter.
		inventoryAdapter = new ItemGridAdapter(this, getMissingItems());

		inventoryGrid.setAdapter(inventoryAdapter);
		inventoryGrid.setOnItemClickListener(new InventoryClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
