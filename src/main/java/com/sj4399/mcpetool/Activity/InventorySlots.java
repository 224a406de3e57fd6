/*
 * Edits the player's inventory slots numbered 9 and up, for the level held in
 * GameModeActivity.currentLevel. loadItems copies those slots into the static items list, which a
 * grid adapter displays. addItem and removeItem change both that list and the player's inventory,
 * then call GameModeActivity.startLoadingThread. A new item comes back from another activity:
 * onActivityResult with request code 1 reads the chosen type and damage into a freshly added slot.
 * showEditDialog works on the entry at editIndex, so editIndex must point into items before it
 * runs.
 */
package com.sj4399.mcpetool.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.Fragment.ProgressSeekBar;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MaterialIconLoader;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MaterialLoader;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity for editing items in the inventory.
 */
public class InventorySlots extends SwipeBackActivity {
    /**
     * Item list to be displayed in the UI.
     */
    public static List<InventorySlot> items;
    /**
     * Item type list loaded from the item data resource.
     */
    public static List<Material> itemTypes;
    /**
     * Index of the item which is going to be processed by the item editor.
     */
    static int editIndex;
    /**
     * Is this activity currently at editing mode
     */
    public static boolean editing = false;

    /**
     * The player's full inventory as returned in loadItems; addItem keeps its slots below 9 and
     * puts the listed items after them.
     */
    private List<InventorySlot> playerItems;
    private GridView packageGrid;
    ProgressSeekBar countSeekBar;
    TextView countText;
    Button menuButton;
    com.sj4399.mcpetool.Adapter.GridListAdapter adapter;
    Map<String, String> itemNames;
    private ImageView iconView;
    private SwipeBackLayout swipeLayout;
    private Button okButton;
    /**
     * Count of the stack being edited, read from the stack each time refreshIcon runs.
     */
    private int itemCount;
    Handler handler = new SlotHandler(this);

    /**
     * Styles the count seek bar and gives its listener countText, so both views must already have
     * been looked up from the dialog window, as showEditDialog does before calling this.
     */
    private void setupSeekBar() {
        countSeekBar.setTextSize(20);
        countSeekBar.setTextColor(Color.WHITE);
        countSeekBar.setTextPadding(32, 32, 32, 32);
        countSeekBar.setValueRange(0, 1);
        countSeekBar.setTextOffset(0, 0);
        countSeekBar.setOnSeekBarChangeListener(new CountSeekBarListener(countText));
    }

    private void startUpdateTimer() {
        RefreshTimerTask updateTimerTask = new RefreshTimerTask(this);

        (new Timer()).schedule(updateTimerTask, 100, 200);
    }

    /**
     * Show the icon and number of the selected item.
     */
    private void refreshIcon() {
        // Throws if editIndex is outside items, so the selected index must still be valid when the
        // dialog opens.
        ItemStack mc = items.get(editIndex).getItem();
        itemCount = mc.getCount();

        countText.setText(String.valueOf(itemCount));

        // Looks up the icon by damage and type id; when that exact pair has no entry, it retries
        // with damage 0. For example, a stack of type 5 and damage 3 with no entry of its own uses
        // the entry for (0, 5).
        Material tex = Material.materialMap.get(new MaterialKey(mc.getDamage(), mc.getTypeId()));

        if (tex == null) {
            tex = Material.materialMap.get(new MaterialKey((short) 0, mc.getTypeId()));
        }

        // If neither key matches or the material has no bitmap, iconView keeps whatever image it
        // showed before.
        if (tex != null && tex.getIcon() != null) {
            BitmapDrawable bmpDrawable = new BitmapDrawable(tex.getIcon());
            // Dithering, anti-aliasing and filtering are turned off so the small bitmap scales
            // without smoothing and keeps hard pixel edges.
            bmpDrawable.setDither(false);
            bmpDrawable.setAntiAlias(false);
            bmpDrawable.setFilterBitmap(false);
            iconView.setImageDrawable(bmpDrawable);
        }
    }

    /**
     * Add a new item to the inventory.
     */
    private InventorySlot addItem() {
        InventorySlot item = null;
        // With 36 or more listed items, nothing is added and null is returned. onActivityResult
        // checks for fewer than 36 first, so it never dereferences this null.
        if (items.size() > 35) {
            return item;
        }

        List<InventorySlot> newItems = new ArrayList<InventorySlot>();

        // Starts the new inventory from the hotbar slots 0–8 of the full inventory.
        for (int i = 0; i < playerItems.size(); i++) {
            if (playerItems.get(i).getSlot() < 9) {
                newItems.add(playerItems.get(i));
            }
        }

        // The new slot number follows the listed ones: with 12 items it gets slot 21. The largest
        // value reached is 35 + 9 = 44, which fits in a byte.
        item = new InventorySlot((byte) (items.size() + 9), new ItemStack((short) 0, (short) 0, 1));
        // Renumbers the existing entries to 9..size+8 before the new one is appended, so slot
        // numbers stay contiguous after earlier removals.
        renumberItems();
        items.add(item);
        adapter.notifyDataSetChanged();

        // The inventory handed to the player is the hotbar slots followed by every listed slot,
        // including the new one.
        newItems.addAll(items);
        GameModeActivity.currentLevel.getPlayer().setInventory(newItems);

        GameModeActivity.startLoadingThread(this);
        return item;
    }

    /**
     * Renumber the slots of the listed items, starting at 9.
     */
    private void renumberItems() {
        for (int i = 0; i < items.size(); i++) {
            // For example, after the middle entry of slots 9, 10 and 11 is removed, the two
            // remaining entries become slots 9 and 10.
            items.get(i).setSlot((byte) (i + 9));
        }
    }

    /**
     * Load the items of the player outside the first 9 slots.
     */
    public void loadItems() {
        packageGrid = (GridView) findViewById(R.id.my_package_list);

        playerItems = GameModeActivity.currentLevel.getPlayer().getInventory();
        // Capacity guess of inventory size minus 8, clamped to 0 for inventories with fewer than 8
        // entries.
        int initSize = playerItems.size() - 8;
        items = new ArrayList<InventorySlot>(initSize < 0 ? 0 : initSize);

        for (InventorySlot inventorySlot : playerItems) {
            // Only slots above 8 are listed; hotbar slots stay in playerItems alone.
            if (inventorySlot.getSlot() > 8) {
                items.add(inventorySlot);
            }
        }
        adapter = new com.sj4399.mcpetool.Adapter.GridListAdapter(this, items);
        packageGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        packageGrid.setOnItemClickListener(new SlotItemClickListener(this));
    }

    /**
     * Remove an item from inventory.
     *
     * @param item Target slot item.
     * @param pos  Index of the target slot.
     */
    public void removeItem(InventorySlot item, int pos) {
        // Returns without changes when there is no item, no loaded level or no item list yet.
        if (item == null || GameModeActivity.currentLevel == null || items == null) {
            return;
        }

        // Removes the slot from the player's inventory by object and from the shown list by index,
        // so pos must be the item's index in items. Slot numbers are not renumbered here; addItem
        // does that on the next add.
        GameModeActivity.currentLevel.getPlayer().getInventory().remove(item);
        GameModeActivity.startLoadingThread(this);
        items.remove(pos);
    }

    /**
     * Show item editor UI.
     */
    public void showEditDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content view is set, and the child views are then found
        // through its window.
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets input fields in the dialog bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.inc_cg);

        countSeekBar = (ProgressSeekBar) window.findViewById(R.id.cg_num_sb);
        countText = (TextView) window.findViewById(R.id.inv_edit);
        // Both the seek bar and the text start from the current count of the stack at editIndex.
        countSeekBar.setProgress(items.get(editIndex).getItem().getCount());
        countText.setText(String.valueOf(items.get(editIndex).getItem().getCount()));
        iconView = (ImageView) window.findViewById(R.id.inv_icon);
        okButton = (Button) window.findViewById(R.id.inv_ok);
        Button cancelButton = (Button) window.findViewById(R.id.inv_cancel);
        setupSeekBar();
        startUpdateTimer();

        refreshIcon();
        okButton.setOnClickListener(new OkClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // Only request code 1 with RESULT_OK adds an item; any other result skips to the refresh
        // at the end.
        if (reqCode == 1 && resCode == RESULT_OK) {
            int itemId = data.getIntExtra("TypeId", 0);
            int itemDamage = data.getIntExtra("Damage", 0);
            data.getIntExtra("HasSubtypes", 0);

            // The limit of 36 matches addItem's check of more than 35, so addItem returns a slot
            // here.
            if (items.size() < 36) {
                // The new stack is filled in after addItem has already passed the inventory to
                // setInventory and started the loading thread.
                ItemStack mc = addItem().getItem();
                mc.setCount(1);
                mc.setTypeId((short) itemId);
                mc.setDamage((short) itemDamage);

            } else {
                Toast.makeText(this, "背包中物品种类已达到上限，无法继续添加", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every result, including cancelled ones.
        GameModeActivity.startLoadingThread(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_list);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("我的背包");
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.back_btn);
        Button addBtn = (Button) findViewById(R.id.add_inventory_btn);
        menuButton = (Button) findViewById(R.id.menu_btn);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText("编辑");
        menuButton.setOnClickListener(new EditClickListener(this));
        addBtn.setOnClickListener(new AddItemClickListener(this));
        backBtn.setOnClickListener(new BackClickListener(this));

        // Load item types and their icons once
        if (itemTypes == null) {
            // itemTypes is static, so the item data and icons load only on the first onCreate in
            // the process. The icon loader's run() is called directly, so its work happens on this
            // thread.
            itemTypes = new MaterialLoader(this.getResources().getXml(R.xml.item_data)).getMaterials();
            (new MaterialIconLoader(this)).run();
        }

        // Without a current level, the grid gets no adapter and items is not reloaded.
        if (GameModeActivity.currentLevel != null) {
            loadItems();
        }
        swipeLayout = getSwipeBackLayout();
        swipeLayout.addSwipeListener(new SwipeBackListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen ends edit mode and resets the menu button to the label set in
        // onCreate.
        editing = false;
        menuButton.setText("编辑");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
