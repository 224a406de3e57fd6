/*
 * Shows the item catalogue as a grid, one category at a time, and on a tap gives the player a
 * stack of 64 of that item. Choosing a tab refills the items list from FloatItemManager and
 * refreshes the adapter, which reads that same list. A tap needs the entered-world flag to be 2.
 * It then adds the stack to the running game through ScriptManager and also writes it into the
 * current world's level.dat, so both the live session and the saved file hold it.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.mcpesdk.floatview.util.BackupMapDao;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatItemManager;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.Player;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialManager;
import com.sj4399.mcpetool.mcsdk.editor.inventory.MaterialModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 物品: the item catalogue by category (blocks, tools, food, others); a tap puts a stack of the item
 * into the player's inventory, in the running game and in the world's level.dat.
 */
public class FloatToolsView extends FloatBaseView implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * This is the amount given per tap; level.dat stores Count as one byte, so 64 fits.
     */
    private static final int STACK = 64;
    // Set in initView, which runs from the base constructor before field initializers would.
    private List<MaterialModel> items;
    private ItemAdapter adapter;

    public FloatToolsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // view is null when the layout id was 0, and then no controls are set up.
        if (view != null) {
            items = new ArrayList<>();
            adapter = new ItemAdapter();
            GridView grid = (GridView) view.findViewById(R.id.float_tools_grid);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(this);
            RadioGroup tabs = (RadioGroup) view.findViewById(R.id.float_tools_tabs);
            // The listener is set first, so the check below, when it changes the selection, goes
            // through onCheckedChanged and fills the grid with blocks.
            tabs.setOnCheckedChangeListener(this);
            tabs.check(R.id.float_tools_block);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FloatItemManager manager = FloatItemManager.getInstance();
        List<MaterialModel> list;
        if (checkedId == R.id.float_tools_tool) {
            list = manager.getFloatToolsList(mContext);
        } else if (checkedId == R.id.float_tools_food) {
            list = manager.getFloatFoodList(mContext);
        } else if (checkedId == R.id.float_tools_other) {
            list = manager.getFloatOtherList(mContext);
        } else {
            list = manager.getFloatBlockList(mContext);
        }
        // The list is copied into items rather than kept, because the adapter is bound to this one
        // items instance.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 2 is the entered-world state; outside a world nothing is added.
        if (FloatUtil.getEnterMapFlag() != 2) {
            Toast.makeText(mContext, "进入地图后才能开启此功能", Toast.LENGTH_SHORT).show();
            return;
        }
        MaterialModel item = items.get(position);
        ScriptManager.nativeAddItemInventory(item.getId(), STACK, item.getDamage());
        try {
            addToWorld(item);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        Toast.makeText(mContext, mContext.getString(R.string.float_tools_added, item.getName()), Toast.LENGTH_SHORT).show();
    }

    /** Puts a stack of the item into the player's inventory in the current world's level.dat. */
    private void addToWorld(MaterialModel item) throws IOException {
        // This is the level.dat of the current world, whose folder name ScriptManager.worldDir
        // holds under the maps root.
        File levelFile = new File(BackupMapDao.MAP_ROOT + ScriptManager.worldDir, "level.dat");
        Level level = LevelDataConverter.read(levelFile);
        Player player = level.getPlayer();
        // Without a Player tag nothing is written, and the file stays as it was.
        if (player != null) {
            MaterialModel stack = new MaterialModel();
            stack.setId(item.getId());
            stack.setDamage(item.getDamage());
            stack.setAmount(STACK);
            // The stack goes in through MaterialManager, and the list it returns becomes the
            // player's inventory before the whole level is written back.
            player.setInventory(MaterialManager.getInstance().insertInventorySlot(player.getInventory(), stack));
            LevelDataConverter.write(level, levelFile);
        }
    }

    private class ItemAdapter extends BaseAdapter {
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
            // The position doubles as the id, since the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when none is passed in, and the icon
            // and name are set every time so a reused row shows the right item.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.float_grid_item, parent, false);
            }
            MaterialModel item = getItem(position);
            ((ImageView) convertView.findViewById(R.id.float_grid_icon)).setImageBitmap(item.getIcon());
            ((TextView) convertView.findViewById(R.id.float_grid_name)).setText(item.getName());
            return convertView;
        }
    }
}
