/*
 * Builds a floating game panel from one inflated layout and shows it through WindowManager, with
 * four tabs for game options, item giving, creature spawning and saved teleport points. The
 * constructor looks up the views in a fixed order and wires listeners to them: the class itself, a
 * shared TabCheckedListener, and separate grid and save-point listeners. show and hide then attach
 * or detach that single view. Clicks and seek-bar moves end in ScriptManager native calls or in
 * toggling patch files from MainActivity.patches, and the results are mirrored into FloatSetting
 * flags. Switching to creative stores the inventory in SharedPreferences per world, and switching
 * back to survival restores that snapshot once.
 */
package com.sj4399.mcpetool.Float;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.Adapter.AnimalDataItem;
import com.sj4399.mcpetool.Float.Adapter.FloatAddAnimalAdapter;
import com.sj4399.mcpetool.Float.Adapter.ItemGridAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityTypeLocalization;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * Although declared as an Activity, the instance is created with its constructor, and every system
 * service, inflation, preference, resource and toast call goes through the passed-in context. The
 * class itself listens for clicks on the option, item and animal controls and for changes on both
 * seek bars.
 */
public class FloatMainView extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    Context context = null;
    private View floatView;
    private TabCheckedListener tabListener;
    private RadioGroup tabGroup, itemsTabGroup;
    private ScrollView optionView;
    private RelativeLayout toolsView;
    private RelativeLayout animalView;
    private RelativeLayout itemBox;
    private LinearLayout transView;
    /**
     * These views are static so the static updaters can reach them without an instance; each new
     * panel overwrites them with its own views.
     */
    public static RadioGroup timeGroup, gameModeGroup;
    public static ToggleButton flyToggle, fastRunToggle, smallMapToggle, noFallToggle, showBloodToggle;
    /**
     * Worlds folder path under external storage, built once when the class loads.
     */
    public static String worldsPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/";
    /**
     * Parent folder that each patch toggle joins with the patch's displayName; nothing in this
     * class assigns it.
     */
    public static File scriptDir;
    private Button backBtn;
    public static RelativeLayout itemOpLayout, animalOpLayout;
    public static GridView animalGrid;
    private MainActivity mainActivity;
    /**
     * Each item grid gets its own listener object, and each one is handed this panel.
     */
    AdapterView.OnItemClickListener officeClickListener = new OfficeGridClickListener(this);
    AdapterView.OnItemClickListener blockClickListener = new BlockGridClickListener(this);
    AdapterView.OnItemClickListener otherClickListener = new OtherGridClickListener(this);
    AdapterView.OnItemClickListener toolsClickListener = new ToolsGridClickListener(this);
    AdapterView.OnItemClickListener foodClickListener = new FoodGridClickListener(this);
    private GridView blockGrid, otherGrid, toolsGrid, foodGrid, officeGrid;
    //物品
    Material selectedItem;
    ImageView itemIcon;
    TextView itemName;
    SeekBar itemSeekBar;
    private TextView itemSeekNum;
    //保存传送的点
    public static TextView savePtText1, savePtText2, savePtText3, savePtText4;
    View.OnClickListener saveClickListener = new SavePointClickListener(this);
    public static TextView playerLocText;
    //生物
    ImageView animalIcon;
    TextView animalName;
    SeekBar animalSeekBar;
    private TextView animalSeekNum;
    private Button animalOkBtn, animalCancelBtn;
    List<AnimalDataItem> animalItems;
    /**
     * Entity type id that the animal OK button passes to spawnEntities; this class only reads it.
     */
    public static int selectedEntityId;
    SharedPreferences playerLocPrefs;
    private SharedPreferences itemSavePrefs;
    String[] spareNames;
    float lastX, lastY, lastZ;

    /**
     * Shows the player position held as strings in FloatSetting, for example "x:10 y:64 z:-3". It
     * needs initSavePoints to have run, because that is where playerLocText is found.
     */
    public static void updatePlayerLocText() {
        playerLocText.setText("x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy + " z:" + FloatSetting.playerlocz);
    }

    /**
     * Spawns num entities of type etype, one native call each, all at the player position. That
     * position is parsed from the FloatSetting strings on every pass, so those strings must hold
     * numbers. For example, num 3 gives three spawns and one toast.
     */
    private void spawnEntities(int etype, int num) {
        for (int i = 0; i < num; i++) {
            ScriptManager.nativeSpawnEntity(Float.parseFloat(FloatSetting.playerlocx), Float.parseFloat(FloatSetting.playerlocy), Float.parseFloat(FloatSetting.playerlocz), etype, null);
        }
        // A count of 0 spawns nothing, shows no toast and leaves the animal panel open, so the
        // user can pick a count and try again.
        if (num != 0) {
            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
            animalOpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives num of the item to the player through one native call, then closes the item panel. A
     * count of 0 does nothing and leaves the panel open.
     */
    private void addItems(Material it, int num) {
        if (num != 0) {
            Log.i("additem", it.getId() + "");
            // The native call takes id, count and then the data value; getDec supplies that data
            // value, which sits in the same place as damage does in loadItems.
            ScriptManager.nativeAddItemInventory(it.getId(), num, it.getDec());
            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
            itemOpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the four saved location strings into their labels. Like the other static updater, it
     * works on the views of the most recently built panel.
     */
    public static void updateSavePtText() {

        savePtText1.setText(FloatSetting.playerloc1);
        savePtText2.setText(FloatSetting.playerloc2);
        savePtText3.setText(FloatSetting.playerloc3);
        savePtText4.setText(FloatSetting.playerloc4);
    }

    /**
     * Wires the whole panel. The layout params center the view and make it fullscreen, but the
     * view is not attached until show is called.
     */
    public FloatMainView(Context context, View.OnClickListener btn) {
        Log.i("fragmentaa", "oncreate");
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(context).inflate(R.layout.script_dialog, null);
        floatView.setFocusableInTouchMode(true);
        floatView.setAlpha(80);
        // 设置LayoutParams(全局变量）相关参数
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888; // 背景透明
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        tabListener = new TabCheckedListener();


        // The init calls run in this order because initTabs loads the two preference files that
        // the later steps and the click handlers use. Each init step finds its own views before
        // anything can make them visible.
        initTabs();
        initOptions();
        initItems();
        initAnimals();
        initSavePoints();



        // Shows the options view to match the settings tab checked in initTabs; the other tab
        // views keep whatever visibility the layout gives them.
        optionView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds back the inventory stored for the current world. For example, "5:0:64;17:2:10;" splits
     * into two entries, because split drops the trailing empty piece; the second entry gives id
     * 17, damage 2 and count 10.
     */
    private void loadItems() {

        String items = itemSavePrefs.getString(FloatSetting.worldName + "#inventory", "");
        String[] itemList = items.split(";");
        // An empty string still splits into one empty entry, and reading index 1 of that entry
        // would throw, so an empty save is skipped.
        if (!items.equals("")) {
            for (int i = 0; i < itemList.length; i++) {

                String id = itemList[i].split(":")[0];
                String damage = itemList[i].split(":")[1];
                String count = itemList[i].split(":")[2];

                // The stored order is id:damage:count, but the native call wants id, count and
                // then damage, so the fields are passed in a different order.
                ScriptManager.nativeAddItemInventory(Integer.parseInt(id),
                        Integer.parseInt(count), Integer.parseInt(damage));
            }
        }
    }

    /**
     * Stores the inventory as "id:damage:count;" per slot over the 36 slots read through
     * nativeGetSlotInventory, whose second argument picks 0 for id, 1 for damage and 2 for count.
     * Two filled slots give "5:0:64;17:2:10;". Slots whose count is 0 are skipped, and the
     * slots after them are still stored. The result replaces the string held under
     * FloatState.inventoryKey.
     */
    private void saveItems() {
        SharedPreferences.Editor editor = itemSavePrefs.edit();
        String items = "";

        // Each filled slot is stored as "id:damage:count;"
        for (int i = 0; i < 36; i++) {
            int itemID = ScriptManager.nativeGetSlotInventory(i, 0);
            int itemDamage = ScriptManager.nativeGetSlotInventory(i, 1);
            int itemCount = ScriptManager.nativeGetSlotInventory(i, 2);

            if (itemCount == 0) continue;
            items = items + itemID + ":" + itemDamage + ":" + itemCount + ";";
        }
        // The key joins the world name with "#inventory", so each world keeps its own snapshot and
        // a new save replaces the old one.
        editor.putString(FloatSetting.worldName + "#inventory", items);
        editor.commit();
    }

    private void initTabs() {
        playerLocPrefs = context.getSharedPreferences("playerloc", Context.MODE_PRIVATE);
        itemSavePrefs = context.getSharedPreferences("itemsave", Context.MODE_PRIVATE);
        tabGroup = (RadioGroup) floatView.findViewById(R.id.float_tab);
        // The settings tab is checked before the listener is attached, so no tab callback fires
        // while optionView and the other tab views are still null.
        tabGroup.check(R.id.float_setting_btn);
        tabGroup.setOnCheckedChangeListener(tabListener);
        itemBox = (RelativeLayout) floatView.findViewById(R.id.float_item_box);
        backBtn = (Button) floatView.findViewById(R.id.float_back_btn);
        backBtn.setOnClickListener(this);
        // getDir creates this private folder if it is missing; the returned File is not kept, so
        // scriptDir is not set by this call.
        context.getDir("modscripts", Context.MODE_PRIVATE);

    }


    @SuppressWarnings("deprecation")
    private void initOptions() {
        optionView = (ScrollView) floatView.findViewById(R.id.float_option_view);
        gameModeGroup = (RadioGroup) floatView.findViewById(R.id.float_gamemode_rg);
        ((RadioButton) (floatView.findViewById(R.id.float_gamemode_create))).setOnClickListener(this);
        ((RadioButton) (floatView.findViewById(R.id.float_gamemode_survive))).setOnClickListener(this);
        timeGroup = (RadioGroup) floatView.findViewById(R.id.float_time_rg);
        // The mode and time groups share the tab listener. The two mode buttons also get onClick,
        // and since their ids have no case in the tab listener's switch, only onClick acts on
        // them.
        gameModeGroup.setOnCheckedChangeListener(tabListener);
        timeGroup.setOnCheckedChangeListener(tabListener);
        flyToggle = (ToggleButton) floatView.findViewById(R.id.float_fly);
        flyToggle.setOnClickListener(this);
        fastRunToggle = (ToggleButton) floatView.findViewById(R.id.fastrun_tog);
        smallMapToggle = (ToggleButton) floatView.findViewById(R.id.smallmap_tog);
        noFallToggle = (ToggleButton) floatView.findViewById(R.id.dienofall_tog);
        showBloodToggle = (ToggleButton) floatView.findViewById(R.id.showblood_tog);

        fastRunToggle.setOnClickListener(this);
        smallMapToggle.setOnClickListener(this);
        noFallToggle.setOnClickListener(this);
        showBloodToggle.setOnClickListener(this);
    }

    private void initItems() {
        toolsView = (RelativeLayout) floatView.findViewById(R.id.float_tools_view);
        itemsTabGroup = (RadioGroup) floatView.findViewById(R.id.float_items_tab);
        itemIcon = (ImageView) floatView.findViewById(R.id.float_item_icon);
        itemName = (TextView) floatView.findViewById(R.id.float_item_name);
        itemSeekNum = (TextView) floatView.findViewById(R.id.float_item_seekbar_num);
        itemSeekBar = (SeekBar) floatView.findViewById(R.id.float_item_seekbar);
        itemSeekBar.setOnSeekBarChangeListener(this);
        // The block tab is checked before the listener is attached, so the grid visibility switch
        // does not run while the grid fields are still null.
        itemsTabGroup.check(R.id.float_inv_block_btn);
        itemsTabGroup.setOnCheckedChangeListener(tabListener);
        officeGrid = (GridView) floatView.findViewById(R.id.float_item_office_grid);
        blockGrid = (GridView) floatView.findViewById(R.id.float_block_grid);
        otherGrid = (GridView) floatView.findViewById(R.id.float_other_grid);
        toolsGrid = (GridView) floatView.findViewById(R.id.float_tools_grid);
        foodGrid = (GridView) floatView.findViewById(R.id.float_food_grid);


        itemOpLayout = (RelativeLayout) floatView.findViewById(R.id.float_items_op);
        Button itemOkBtn = (Button) floatView.findViewById(R.id.float_item_btn_ok);
        Button itemCancelBtn = (Button) floatView.findViewById(R.id.float_item_btn_cancel);

        itemOkBtn.setOnClickListener(this);
        itemCancelBtn.setOnClickListener(this);


        // The FloatItems constructor is given the context and init then fills the static lists;
        // the adapters below read those lists, so they must be built after init.
        new FloatItems(context);
        FloatItems.init();
        ItemGridAdapter officeItem = new ItemGridAdapter(context, FloatItems.floatItemOffList);
        ItemGridAdapter blockItem = new ItemGridAdapter(context, FloatItems.floatBlockList);
        ItemGridAdapter otherItem = new ItemGridAdapter(context, FloatItems.floatOtherList);
        ItemGridAdapter toolsItem = new ItemGridAdapter(context, FloatItems.floatToolsList);
        ItemGridAdapter foodItem = new ItemGridAdapter(context, FloatItems.floatFoodList);
        officeGrid.setAdapter(officeItem);
        blockGrid.setAdapter(blockItem);
        otherGrid.setAdapter(otherItem);
        toolsGrid.setAdapter(toolsItem);
        foodGrid.setAdapter(foodItem);
        // Only four of the five grids get their height set here; officeGrid is left with the
        // height from the layout.
        DensityUtil.setGridHeight(blockGrid);
        DensityUtil.setGridHeight(otherGrid);
        DensityUtil.setGridHeight(toolsGrid);
        DensityUtil.setGridHeight(foodGrid);

        blockGrid.setOnItemClickListener(blockClickListener);
        otherGrid.setOnItemClickListener(otherClickListener);
        toolsGrid.setOnItemClickListener(toolsClickListener);
        foodGrid.setOnItemClickListener(foodClickListener);
        officeGrid.setOnItemClickListener(officeClickListener);
    }

    private void initAnimals() {
        animalView = (RelativeLayout) floatView.findViewById(R.id.float_animal_view);
        animalGrid = (GridView) floatView.findViewById(R.id.float_animal_grid);
        animalName = (TextView) floatView.findViewById(R.id.float_animal_name);
        animalIcon = (ImageView) floatView.findViewById(R.id.float_animal_icon);
        animalSeekBar = (SeekBar) floatView.findViewById(R.id.float_animal_seekbar);
        animalSeekNum = (TextView) floatView.findViewById(R.id.float_animal_seekbar_num);
        animalOkBtn = (Button) floatView.findViewById(R.id.float_animal_btn_ok);
        animalOpLayout = (RelativeLayout) floatView.findViewById(R.id.float_animal_op);
        animalCancelBtn = (Button) floatView.findViewById(R.id.float_animal_btn_cancel);
        // buildAnimalList also stores the list in animalItems, so the field and the adapter share
        // one list.
        FloatAddAnimalAdapter animalAdapter = new FloatAddAnimalAdapter(context, buildAnimalList());
        animalGrid.setAdapter(animalAdapter);
        animalSeekBar.setOnSeekBarChangeListener(this);
        animalOkBtn.setOnClickListener(this);
        animalCancelBtn.setOnClickListener(this);
        // The animal grid listener is built fresh here, unlike the item grid listeners, which are
        // fields created when the object is made.
        animalGrid.setOnItemClickListener(new AnimalGridClickListener(this));
    }

    /**
     * Runs at construction and again each time the teleport tab is chosen, finding the same views
     * again and attaching the same shared listener to all eight buttons.
     */
    private void initSavePoints() {
        transView = (LinearLayout) floatView.findViewById(R.id.float_trans_view);
        playerLocText = (TextView) floatView.findViewById(R.id.playerlocnow);
        savePtText1 = (TextView) floatView.findViewById(R.id.save_pt_tv1);
        savePtText2 = (TextView) floatView.findViewById(R.id.save_pt_tv2);
        savePtText3 = (TextView) floatView.findViewById(R.id.save_pt_tv3);
        savePtText4 = (TextView) floatView.findViewById(R.id.save_pt_tv4);
        Button savePtBtn1 = (Button) floatView.findViewById(R.id.save_pt_btn1);
        Button savePtBtn2 = (Button) floatView.findViewById(R.id.save_pt_btn2);
        Button savePtBtn3 = (Button) floatView.findViewById(R.id.save_pt_btn3);
        Button savePtBtn4 = (Button) floatView.findViewById(R.id.save_pt_btn4);
        Button backPtBtn1 = (Button) floatView.findViewById(R.id.back_pt_btn1);
        Button backPtBtn2 = (Button) floatView.findViewById(R.id.back_pt_btn2);
        Button backPtBtn3 = (Button) floatView.findViewById(R.id.back_pt_btn3);
        Button backPtBtn4 = (Button) floatView.findViewById(R.id.back_pt_btn4);
        savePtBtn1.setOnClickListener(saveClickListener);
        savePtBtn2.setOnClickListener(saveClickListener);
        savePtBtn3.setOnClickListener(saveClickListener);
        savePtBtn4.setOnClickListener(saveClickListener);
        backPtBtn1.setOnClickListener(saveClickListener);
        backPtBtn2.setOnClickListener(saveClickListener);
        backPtBtn3.setOnClickListener(saveClickListener);
        backPtBtn4.setOnClickListener(saveClickListener);


    }

    /**
     * One switch serves the main tabs, the item tabs and the time group, which works because every
     * radio id belongs to a single group.
     */
    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.float_time_day:
                    // Day passes 1 and night passes 0 to setGameTime.
                    FloatScriptManager.setGameTime(1);
                    break;
                case R.id.float_time_night:
                    FloatScriptManager.setGameTime(0);
                    break;
                // The item tabs switch only the block, other, tools and food grids; the office
                // grid keeps its visibility whichever item tab is chosen.
                case R.id.float_inv_block_btn:
                    blockGrid.setVisibility(View.VISIBLE);
                    otherGrid.setVisibility(View.GONE);
                    toolsGrid.setVisibility(View.GONE);
                    foodGrid.setVisibility(View.GONE);
                    break;
                case R.id.float_inv_other_btn:
                    blockGrid.setVisibility(View.GONE);
                    otherGrid.setVisibility(View.VISIBLE);
                    toolsGrid.setVisibility(View.GONE);
                    foodGrid.setVisibility(View.GONE);
                    break;
                case R.id.float_inv_tools_btn:
                    blockGrid.setVisibility(View.GONE);
                    otherGrid.setVisibility(View.GONE);
                    toolsGrid.setVisibility(View.VISIBLE);
                    foodGrid.setVisibility(View.GONE);
                    break;
                case R.id.float_inv_food_btn:
                    blockGrid.setVisibility(View.GONE);
                    otherGrid.setVisibility(View.GONE);
                    toolsGrid.setVisibility(View.GONE);
                    foodGrid.setVisibility(View.VISIBLE);
                    break;
                case R.id.float_setting_btn:
                    optionView.setVisibility(View.VISIBLE);
                    toolsView.setVisibility(View.GONE);
                    animalView.setVisibility(View.GONE);
                    transView.setVisibility(View.GONE);
                    break;
                case R.id.float_tools_btn:
                    optionView.setVisibility(View.GONE);
                    toolsView.setVisibility(View.VISIBLE);
                    animalView.setVisibility(View.GONE);
                    transView.setVisibility(View.GONE);
                    break;
                case R.id.float_animal_btn:
                    optionView.setVisibility(View.GONE);
                    toolsView.setVisibility(View.GONE);
                    animalView.setVisibility(View.VISIBLE);
                    transView.setVisibility(View.GONE);
                    break;
                case R.id.float_trans_btn:
                    optionView.setVisibility(View.GONE);
                    toolsView.setVisibility(View.GONE);
                    animalView.setVisibility(View.GONE);
                    transView.setVisibility(View.VISIBLE);
                    // Choosing this tab finds the teleport views again before the user sees them.
                    initSavePoints();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Lists every entity type in EntityTypeLocalization.namesMap except players, projectiles, items, blocks,
     * vehicles and villagers. The mapped value serves as a string resource id, both for the shown
     * name and as the item tag.
     */
    private List<AnimalDataItem> buildAnimalList() {
        // A new list replaces animalItems on each call.
        animalItems = new ArrayList<AnimalDataItem>();
        Iterator<Map.Entry<EntityType, Integer>> iter = EntityTypeLocalization.namesMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<EntityType, Integer> entry = (Map.Entry<EntityType, Integer>) iter.next();
            EntityType key = entry.getKey();
            Integer val = entry.getValue();
            // Eleven types are left out: UNKNOWN, PLAYER, FALLING_BLOCK, VILLAGER, EGG, MINECART,
            // ARROW, PAINTING, PRIMED_TNT, SNOWBALL and ITEM. Every other key in the map becomes
            // one grid entry.
            if (!key.equals(EntityType.UNKNOWN) && !key.equals(EntityType.PLAYER)
                    && !key.equals(EntityType.FALLING_BLOCK) && !key.equals(EntityType.VILLAGER)
                    && !key.equals(EntityType.EGG) && !key.equals(EntityType.MINECART)
                    && !key.equals(EntityType.ARROW) && !key.equals(EntityType.PAINTING)
                    && !key.equals(EntityType.PRIMED_TNT) && !key.equals(EntityType.SNOWBALL)
                    && !key.equals(EntityType.ITEM)) {
                AnimalDataItem ai = new AnimalDataItem();
                if (val == null)
                    val = Integer.valueOf(EntityType.UNKNOWN.toString());
                int resId = val.intValue();


                // This is the same map lookup as val, so the tag matches the name resource.
                // R.string.entity_unknown is used only when the map holds null for the key.
                Integer id = (Integer) EntityTypeLocalization.namesMap.get(entry.getKey());
                if (id == null) {
                    id = new Integer(R.string.entity_unknown);
                }

                // The name is read from the string resource whose id is stored in the map.
                ai.setNames(context.getResources().getText(resId).toString());
                ai.setEntityType(key);
                ai.setTag(id);
                animalItems.add(ai);

            }
        }
        return animalItems;
    }


    /**
     * Attaches the panel; adding the view again while it is already attached throws.
     */
    public void show() {
        windowManager.addView(floatView, layoutParams);
    }

    /**
     * Detaches the panel; removeView needs the view to be attached at the time.
     */
    public void hide() {
        windowManager.removeView(floatView);
    }

    @Override
    public void onClick(View v) {

        // Handles the game mode buttons, the animal and item OK and cancel buttons, the back
        // button, the fly toggle and the four patch toggles. Any other id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.float_gamemode_create:
                // The inventory is saved before the switch to creative, so the snapshot holds the
                // survival items.
                saveItems();
                FloatScriptManager.setGameMode(1);
                flyToggle.setChecked(true);
                break;
            case R.id.float_gamemode_survive:

                FloatScriptManager.setGameMode(0);
                flyToggle.setChecked(false);
                // The snapshot is restored first and then deleted, so a second switch to survival
                // cannot add the same items again.
                loadItems();
                itemSavePrefs.edit().remove(FloatSetting.worldName + "#inventory").commit();
                break;

            case R.id.float_animal_btn_ok:
                // The count comes from the label text that onProgressChanged writes. Setting the
                // bar back to 0 afterwards moves the bar from a nonzero value, so the callback
                // writes "0" into both labels.
                spawnEntities(selectedEntityId, Integer.parseInt("" + animalSeekNum.getText()));
                animalSeekBar.setProgress(0);
                break;
            case R.id.float_animal_btn_cancel:
                animalOpLayout.setVisibility(View.GONE);
                break;
            case R.id.float_item_btn_ok:
                // This branch uses the same label path as the animal branch, with a count of 0
                // making addItems do nothing.
                addItems(selectedItem, Integer.parseInt("" + itemSeekNum.getText()));
                itemSeekBar.setProgress(0);
                break;
            case R.id.float_item_btn_cancel:
                itemOpLayout.setVisibility(View.GONE);
                break;
            case R.id.float_back_btn:
                // Removes the panel directly, the same way hide does.
                if (windowManager != null)
                    windowManager.removeView(floatView);
                break;
            case R.id.float_fly:
                // The native call gets the opposite of FloatSetting.bOptionCanFly; this method
                // does not change that flag.
                if (FloatSetting.bOptionCanFly)
                    ScriptManager.nativePlayerSetCanFly(false);
                else
                    ScriptManager.nativePlayerSetCanFly(true);
                break;
            case R.id.showblood_tog: {
                // Patch index 1 is the show-blood patch, found by its displayName inside
                // scriptDir. The other toggles use index 3 for the small map, 2 for no-drop and 0
                // for sprint.
                File f = new File(scriptDir, MainActivity.patches.get(1).displayName);
                if (!MainActivity.patches.get(1).enabled) {
                    try {
                        // If setEnabled throws, the two flags below are not set, so the patch
                        // stays marked off, the toggle is set back and a message is shown.
                        ScriptManager.setEnabled(f, true);
                        MainActivity.patches.get(1).enabled = true;
                        FloatSetting.nOptionShowBlood = true;
                    } catch (Exception e) {
                        showBloodToggle.setChecked(false);
                        Toast.makeText(context, "开启失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // If disabling throws, the exception is dropped: the patch stays marked
                    // enabled, the flag stays true and the toggle is not set back.
                    try {
                        ScriptManager.setEnabled(f, false);
                        MainActivity.patches.get(1).enabled = false;
                        FloatSetting.nOptionShowBlood = false;
                    } catch (Exception e) {

                    }

                }
                break;
            }
            case R.id.smallmap_tog: {
                // The small map uses patch index 3 and follows the same enable and disable steps
                // as the show-blood case.
                File f = new File(scriptDir, MainActivity.patches.get(3).displayName);
                if (!MainActivity.patches.get(3).enabled) {
                    try {
                        ScriptManager.setEnabled(f, true);
                        MainActivity.patches.get(3).enabled = true;
                        FloatSetting.nOptionSmallMap = true;
                    } catch (Exception e) {
                        smallMapToggle.setChecked(false);
                        Toast.makeText(context, "开启失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        ScriptManager.setEnabled(f, false);
                        MainActivity.patches.get(3).enabled = false;
                        FloatSetting.nOptionSmallMap = false;
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case R.id.dienofall_tog: {
                // No-drop uses patch index 2; a failed enable unchecks noFallToggle and shows the
                // same failure toast.
                File f = new File(scriptDir, MainActivity.patches.get(2).displayName);
                if (!MainActivity.patches.get(2).enabled) {
                    try {
                        ScriptManager.setEnabled(f, true);
                        MainActivity.patches.get(2).enabled = true;
                        FloatSetting.nOptionDeadWithNoDrop = true;
                    } catch (Exception e) {
                        noFallToggle.setChecked(false);
                        Toast.makeText(context, "开启失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        ScriptManager.setEnabled(f, false);
                        MainActivity.patches.get(2).enabled = false;
                        FloatSetting.nOptionDeadWithNoDrop = false;
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case R.id.fastrun_tog: {
                // Sprint uses patch index 0; here the disable branch sets the FloatSetting flag
                // before the patch flag, but both are set only after setEnabled returns.
                File f = new File(scriptDir, MainActivity.patches.get(0).displayName);
                if (!MainActivity.patches.get(0).enabled) {
                    try {
                        ScriptManager.setEnabled(f, true);
                        MainActivity.patches.get(0).enabled = true;
                        FloatSetting.nOptionSprintRun = true;
                    } catch (Exception e) {
                        fastRunToggle.setChecked(false);
                        Toast.makeText(context, "开启失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        ScriptManager.setEnabled(f, false);
                        FloatSetting.nOptionSprintRun = false;
                        MainActivity.patches.get(0).enabled = false;
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Log.i("floatanimalseekbar", i + "");
        animalSeekNum.setText(i + "");
        itemSeekNum.setText(i + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
