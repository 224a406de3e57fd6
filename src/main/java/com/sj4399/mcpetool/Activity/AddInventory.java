package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.widget.GridView;

import com.sj4399.mcpetool.Adapter.InventoryAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.data.InventoryItem;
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

	private InventoryAdapter inventoryAdapter;

	Map<String, String> inventoryMap;

	/**
	 * Returns every entry of InventoryItem.allItems whose id and data pair appears in no slot of
	 * InventorySlots.items, in allItems order. This costs allItems size times slot count
	 * comparisons. An empty slot list returns the whole catalogue.
	 */
	protected List<InventoryItem> getMissingItems() {
		List<InventoryItem> items = new ArrayList<InventoryItem>();
		boolean contain = false;
		for (int i = 0; i < InventoryItem.allItems.size(); i++) {
			contain = false;
			for (int j = 0; j < InventorySlots.items.size(); j++) {
				// The catalogue id is narrowed to short before the comparison, matching the type
				// used by the stack id.
				if (InventorySlots.items.get(j).getItemStack().getId() == ((short) InventoryItem.allItems
						.get(i).getId())) {
					if (InventorySlots.items.get(j).getItemStack().getData() == InventoryItem.allItems
							.get(i).getData()) {
						contain = true;
						break;
					}
				}
			}
			// An item is missing only if no slot matched both its id and its data value.
			if (!contain) {

				items.add(InventoryItem.allItems.get(i));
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
		inventoryAdapter = new InventoryAdapter(this, getMissingItems());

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
