/*
 * Screen for changing one inventory slot's item. It takes a slot index from the "inv_nuber" extra,
 * shows that item's count in an editable field along with its icon, and hands the back and OK
 * buttons to listener classes.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.R;

public class Inv_cha extends Activity
{
	int slotIndex;
	private int itemCount;
	private ImageView iconView;
	private Button okButton;
	EditText countEdit;
	/**
	 * The slot index defaults to 0 when the extra is missing. The icon is looked up by damage and
	 * id, then by id with damage 0; if neither lookup yields a bitmap, the view keeps its layout
	 * image.
	 */
	private void loadItemIcon()
	{
		Intent intent = getIntent();
		slotIndex = intent.getIntExtra("inv_nuber", 0);
		ItemStack item = InventorySlots.items.get(slotIndex).getItem();
		itemCount = item.getCount();
		countEdit.setText(String.valueOf(itemCount));
		Material texture = Material.materialMap.get(new MaterialKey(item.getDamage(), item.getId()));
		if (texture == null)
		{
			texture = Material.materialMap.get(new MaterialKey((short)0, item.getId()));
		}
		if (texture != null && texture.getIcon() != null){
			BitmapDrawable drawable = new BitmapDrawable(texture.getIcon());
			// Dithering, anti-aliasing and filtering are turned off so the scaled icon stays
			// pixel-sharp.
			drawable.setDither(false);
			drawable.setAntiAlias(false);
			drawable.setFilterBitmap(false);
			iconView.setImageDrawable(drawable);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inc_cg);
		iconView = ((ImageView)findViewById(R.id.inv_icon));
		countEdit = ((EditText)findViewById(R.id.inv_edit));
		okButton = ((Button)findViewById(R.id.inv_ok));
		LinearLayout backBtn=(LinearLayout)findViewById(R.id.back_btn);
		TextView title=(TextView)findViewById(R.id.title_text);
		title.setText("修改物品");
		backBtn.setOnClickListener(new BackClickListener(this));
		// Must follow the findViewById calls, since it writes to countEdit and iconView.
		loadItemIcon();
		okButton.setOnClickListener(new OkClickListener(this));


	}

}
