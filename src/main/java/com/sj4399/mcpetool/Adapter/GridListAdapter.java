/*
 * Binds a list of inventory slots to list rows, one row per slot, and reuses row views through a
 * ViewHolder kept in each view's tag. For each slot it finds an icon in Material.materialMap,
 * first by the stack's data value and type id and then by data value 0, and takes the two names
 * from the first matching entry in InventorySlots.itemTypes. Check marks come from the slot's own
 * checked flag, but only when the slot is a GridListItem, and from the shared
 * InventorySlots.editing flag. The adapter keeps the caller's list rather than a copy, so changes
 * to that list show up once the view is rebound.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.Activity.InventorySlots;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;

import java.util.List;

public class GridListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Positions index straight into this list, and getItemId returns the position itself as the
     * id.
     */
    private List<? extends InventorySlot> inventory;

    public GridListAdapter(Context c,List<? extends InventorySlot> items){
        this.context = c;
        this.inventory = items;
    }
    @Override
    public int getCount() {
        return inventory.size();
    }

    @Override
    public Object getItem(int i) {
        return inventory.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int location, View view, ViewGroup viewGroup) {
        InventorySlot slot = (InventorySlot)getItem(location);
        ViewHolder vh ;
        // A row is inflated only when the list passes no recycled view; the holder caches all six
        // child lookups so later binds skip findViewById.
        if(view == null){
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.slot_list_item,viewGroup,false);
            vh.iconView = (ImageView)view.findViewById(R.id.slot_list_icon);
            vh.tv1 = (TextView)view.findViewById(R.id.slot_list_main_text_cn);
            vh.tv2 = (TextView)view.findViewById(R.id.slot_list_main_text_en);
            vh.number = (TextView)view.findViewById(R.id.number);
            vh.checked_btn = (ImageView)view.findViewById(R.id.checked_btn);
            vh.checkness_btn = (ImageView)view.findViewById(R.id.checkness_btn);
            view.setTag(vh);
        }else{
            vh = (ViewHolder)view.getTag();
        }
        ItemStack stack = slot.getContents();
        Material icon = Material.materialMap.get(new MaterialKey(stack.getDurability(),stack.getTypeId()));
        if(icon == null){
            icon = Material.materialMap.get(new MaterialKey((short)0,stack.getTypeId()));
        }
        // When no icon or no bitmap is found, INVISIBLE hides any icon left over from a recycled
        // row but keeps the icon's layout space.
        if(icon != null && icon.getIcon() != null){
            BitmapDrawable myDrawable = new BitmapDrawable(icon.getIcon());
            // Dithering, anti-aliasing and filtering are all switched off, so the bitmap is drawn
            // without smoothing when it is scaled.
            myDrawable.setDither(false);
            myDrawable.setAntiAlias(false);
            myDrawable.setFilterBitmap(false);
            vh.iconView.setImageDrawable(myDrawable);
            vh.iconView.setVisibility(View.VISIBLE);
        }else{
            vh.iconView.setVisibility(View.INVISIBLE);
        }

        // The item list names each variant by id and data value, so both must match. The first
        // match sets the texts and ends the loop.
        vh.tv1.setText("");
        vh.tv2.setText("");
        // The count is set before the loop, so it shows even when no entry in itemTypes matches
        // and both name texts stay empty.
        vh.number.setText("数量" + stack.getAmount());
        for (Material mat : InventorySlots.itemTypes) {
            if (stack.getTypeId() == mat.getId() && stack.getDurability() == mat.getDec()) {
                vh.tv1.setText(mat.getName());
                vh.tv2.setText(mat.getNameEn());
                vh.number.setText("数量" + stack.getAmount());
                break;
            }
        }
        // Only GridListItem carries a checked flag; any other InventorySlot always gets the check
        // mark hidden.
        if( slot instanceof GridListItem && ((GridListItem) slot).getChecked()){
            vh.checked_btn.setVisibility(View.VISIBLE);
        }else{
            vh.checked_btn.setVisibility(View.GONE);
        }
        // editing is a static flag read at bind time, so a change to it appears only on rows that
        // are bound again.
        if( InventorySlots.editing ){
            vh.checkness_btn.setVisibility(View.VISIBLE);
        }else{
            vh.checkness_btn.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder{
        ImageView iconView;
        TextView tv1;
        TextView tv2;
        TextView number;
        ImageView checked_btn;
        ImageView checkness_btn;
    }
}
