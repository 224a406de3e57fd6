/*
 * Lists catalogue items as rows that can be marked as usual or added to the open world's
 * inventory. rowView fills a row and puts the item on it twice: on the row under the mark's view
 * id, and on the menu button as its plain tag. onClick uses the clicked view's id to pick the
 * action and reads the item from the matching tag. The static helpers are package-visible so other
 * row lists can reuse them, and each works on the shared open world and a local database.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.Activity.GameModeActivity;
import com.sj4399.mcpetool.Fragment.ModInventoryBaseFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;

import net.tsz.afinal.FinalDb;

import java.util.ArrayList;
import java.util.List;

/**
 * The old item picker's rows: icon, name and the usual mark. The mark saves the item among the
 * usual ones (or drops it); the menu button puts a stack of 64 into the open world's inventory.
 */
public class InventoryAdapter2 extends BaseAdapter implements View.OnClickListener {
    /** An inventory holds slots 0 to 44. */
    private static final int MAX_SLOTS = 45;

    protected final Context context;
    /**
     * Told after an item goes into the inventory, so the screen can show the new contents; may be
     * null.
     */
    protected final ModInventoryBaseFragment.InventoryListener listener;
    protected final String tag;
    /**
     * The adapter's own copy of the rows, so later changes to a list passed to setData or addItems
     * do not show here.
     */
    protected final List<MaterialModel> items = new ArrayList<>();

    public InventoryAdapter2(Context context, ModInventoryBaseFragment.InventoryListener listener, String tag) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * Builds the same adapter as the three-argument constructor.
     */
    public InventoryAdapter2(Context context, ModInventoryBaseFragment.InventoryListener listener, String tag,
                             ListView listView) {
        this(context, listener, tag);
    }

    /**
     * A null list leaves the adapter empty and still refreshes the view.
     */
    public void setData(List<MaterialModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows; null appends nothing.
     */
    public void addItems(List<MaterialModel> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MaterialModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(context, convertView, parent, items.get(position), this, R.layout.mc4399_item_modify_inventory);
    }

    /**
     * Fills a row for the item; its mark and menu button call back the given listener with the
     * item as their tag.
     */
    static View rowView(Context context, View convertView, ViewGroup parent, MaterialModel model,
                        View.OnClickListener clicks, int layout) {
        // Inflates only when the list has no recycled row, so a reused row must have every field
        // set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_inventory_item_icon);
        icon.setImageBitmap(iconOf(model));
        ((TextView) convertView.findViewById(R.id.tv_inventory_item_title)).setText(model.getName());
        TextView count = (TextView) convertView.findViewById(R.id.tv_inventory_item_count);
        // Hidden here because catalogue rows have no amount; MaterialAdapter shows it again.
        count.setVisibility(View.GONE);
        ImageView mark = (ImageView) convertView.findViewById(R.id.img_inventory_item_comm_flag);
        mark.setVisibility(model.isCollect() ? View.VISIBLE : View.INVISIBLE);
        // Keyed by the mark's id so this tag does not clash with the menu button's plain tag;
        // onClick reads the item from the row through this key.
        convertView.setTag(R.id.img_inventory_item_comm_flag, model);
        convertView.setOnClickListener(clicks);
        View menu = convertView.findViewById(R.id.img_inventory_item_meun);
        menu.setTag(model);
        menu.setOnClickListener(clicks);
        return convertView;
    }

    /** The item's own icon, or the catalogue's for its id and damage (saved items keep none). */
    static android.graphics.Bitmap iconOf(MaterialModel model) {
        if (model.getIcon() != null) {
            return model.getIcon();
        }
        // Looks the icon up by the pair of id and damage; with no catalogue entry the row gets no
        // icon.
        ItemEntry entry = ItemDataRegistry.itemMap.get(new ItemKey(model.getTypeid(), model.getDamage()));
        return entry == null ? null : entry.getIcon();
    }

    @Override
    public void onClick(View v) {
        // Only the menu button has this id; any other click comes from the row itself.
        if (v.getId() == R.id.img_inventory_item_meun) {
            addToInventory(context, (MaterialModel) v.getTag());
            if (listener != null) {
                listener.onInventoryUpdated();
            }
        } else {
            toggleUsual(context, (MaterialModel) v.getTag(R.id.img_inventory_item_comm_flag));
            notifyDataSetChanged();
        }
    }

    /** Adds a stack of 64 of the item after the last slot of the open world's inventory. */
    static void addToInventory(Context context, MaterialModel model) {
        if (GameModeActivity.currentLevel == null) {
            Toast.makeText(context, "请先选择地图", Toast.LENGTH_SHORT).show();
            return;
        }
        List<InventorySlot> inventory = GameModeActivity.currentLevel.getPlayer().getInventory();
        // The new slot is one past the highest slot in use, never below 9. Slots 9, 10 and 20 give
        // 21; an empty inventory gives 9. Gaps are not reused, so a used slot 44 gives 45 and the
        // inventory counts as full.
        int slot = 9;
        for (InventorySlot s : inventory) {
            slot = Math.max(slot, s.getSlot() + 1);
        }
        if (slot >= MAX_SLOTS) {
            Toast.makeText(context, "背包已满", Toast.LENGTH_SHORT).show();
            return;
        }
        // The slot is below 45 here, so the byte cast keeps its value.
        inventory.add(new InventorySlot((byte) slot,
                new ItemStack((short) model.getTypeid(), (short) model.getDamage(), 64)));
        // The registry gets the same list object that was just changed.
        ItemDataRegistry.inventorySlots = inventory;
        Toast.makeText(context, "已添加" + model.getName(), Toast.LENGTH_SHORT).show();
    }

    /** Saves the item among the usual ones in "maprec", or drops it from there. */
    static void toggleUsual(Context context, MaterialModel model) {
        // The usual items are kept in the "maprec" database.
        FinalDb db = FinalDb.create(context, "maprec");
        if (model.isCollect()) {
            // Deletes every saved row with this id and damage.
            db.deleteByWhere(MaterialModel.class,
                    "typeid=" + model.getTypeid() + " and damage=" + model.getDamage());
            model.setCollect(false);
        } else {
            model.setCollect(true);
            // The row id packs the pair into one number: id 5 with damage 2 gives 5 × 65536 + 2 =
            // 327682. The pairs stay apart while damage is between 0 and 65535.
            model.setId(model.getTypeid() * 65536 + model.getDamage());
            db.save(model);
        }
    }
}
