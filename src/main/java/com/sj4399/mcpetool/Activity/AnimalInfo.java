/*
 * Shows how many entities of each type the loaded world holds, and edits those counts. Entities
 * come from GameModeActivity.currentLevel, or from GameModeActivity.openWorld when no level is
 * loaded. LoadTask reads the world's db directory on a background thread and posts the result to
 * the UI thread, where onEntitiesLoaded stores it in currentLevel and refreshAdapter tallies the
 * entities per type into selectedItems for the grid. showEditDialog works on selectedItems at
 * selectedPos. The add, remove and replace methods edit currentLevel's entity list in place and
 * set it back. A result from request 2 adds one entity at the player's position and reloads the
 * world.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.sj4399.mcpetool.Adapter.AnimalDataItem;
import com.sj4399.mcpetool.Adapter.AnimalAdapter;
import com.sj4399.mcpetool.EditDialogListener;
import com.sj4399.mcpetool.EntityDataLoadListener;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityTypeLocalization;
import com.sj4399.mcpetool.Fragment.ProgressSeekBar;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DrawableUtil;
import com.sj4399.mcpetool.entity.Entity;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;
import com.sj4399.mcpetool.entity.LivingEntity;
import com.sj4399.mcpetool.entity.PlayerPosition;
import com.sj4399.mcpetool.io.WorldData.WorldDataResult;
import com.sj4399.mcpetool.io.db.WorldDataParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class AnimalInfo extends SwipeBackActivity implements EntityDataLoadListener, EditDialogListener
{
    ProgressSeekBar pseekbar;
    private ImageView ani_icon;
    TextView ani_edit;
    private Button ani_add;
    Button menu_btn;
    private Thread loadThread;
    int selectedPos;
    public AnimalAdapter animalAdapter;
    private GridView animalgrid;
    /**
     * Static, so it is shared by every instance; loadAnimalItems replaces it with a fresh list on
     * each call.
     */
    public static ArrayList<AnimalDataItem> animalItems = null;
    /**
     * Static edit-mode flag, cleared on both pause and resume.
     */
    public static boolean edit = false;
    private List<Entity> entityList;
    Map<String, String> labels;
    /**
     * Backs the grid's adapter. buildItems refills it, findEntityTypeByName appends to it, and
     * selectedPos indexes it.
     */
    ArrayList<AnimalDataItem> selectedItems = new ArrayList();

    private SwipeBackLayout mSwipeBackLayout;

    Handler handler = new AnimalInfoHandler(this);

    /**
     * Matches name against each type's displayed label, skipping UNKNOWN, PLAYER,
     * FALLING_BLOCK and VILLAGER. If selectedItems already holds that type, its count goes up by
     * one. Otherwise a new item with count 1 is added. Returns null when no label matches.
     */
    private EntityType findEntityTypeByName(String name, int tag)
    {
        int changeid = 0;
        Map eMap = EntityTypeLocalization.namesMap;
        EntityType entityType;
        for (Iterator iterator = eMap.entrySet().iterator(); iterator.hasNext();)
        {
            Map .Entry entry = (Map.Entry)iterator.next();
            entityType = (EntityType)entry.getKey();
            Integer integer = (Integer)entry.getValue();
            if (entityType.equals(EntityType.UNKNOWN) || entityType.equals(EntityType.PLAYER) || entityType.equals(EntityType.FALLING_BLOCK) || entityType.equals(EntityType.VILLAGER)) {
               continue;
            }
            AnimalDataItem animalDataItem = new AnimalDataItem();
            if (integer == null)
            {
                integer = Integer.valueOf(String.valueOf(EntityType.UNKNOWN));
            }
            if (getResources().getText(integer.intValue()).toString().equals(name))
            {
                // There is no break, so every entry whose type id matches is incremented.
                for (int i = 0; i < this.selectedItems.size(); i++)
                {
                    if (this.selectedItems.get(i).getEntityType().getId() != entityType.getId())
                        continue;
                    AnimalDataItem item = this.selectedItems.get(i);
                    item.setCount(Integer.valueOf(1 + this.selectedItems.get(i).getCount().intValue()));
                    changeid = 1;
                }
                if (changeid != 0) {
                    return entityType;
                }
                animalDataItem.setCount(1);
                animalDataItem.setNames(getResources().getText(integer.intValue()));
                animalDataItem.setEntityType(entityType);
                this.selectedItems.add(animalDataItem);
                return entityType;
            }
        }
        return null;
    }

    /**
     * Refills selectedItems and returns that same list, so the adapter and showEditDialog's
     * selectedPos index one list. Types with no label mapping are shown with the entity_unknown
     * label.
     */
    private List<AnimalDataItem> buildItems(Map<EntityType, Integer> counts)
    {
        this.selectedItems.clear();
        Iterator iterator = counts.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map .Entry entry = (Map.Entry)iterator.next();
            Integer integer = EntityTypeLocalization.namesMap.get(entry.getKey());
            if (integer == null)
            {
                // Boxing the resource id and parsing its decimal string gives back the same int.
                Number number = (Number)R.string.entity_unknown;
                integer = Integer.valueOf(number.toString());
            }
            AnimalDataItem animalDataItem = new AnimalDataItem();
            animalDataItem.setNames(getResources().getText(integer.intValue()));
            animalDataItem.setTag(integer);
            animalDataItem.setCount((Integer)entry.getValue());
            animalDataItem.setEntityType((EntityType)entry.getKey());
            animalDataItem.setChecked(false);
            this.selectedItems.add(animalDataItem);
        }
        return this.selectedItems;
    }

    /**
     * Starts AnimalReloadTask on a new thread and returns at once.
     */
    public static void startWorldLoad(Activity activity)
    {
        new Thread(new AnimalReloadTask(activity)).start();
    }

    /**
     * Styles the seek bar and routes its changes to ani_edit. It must run after showEditDialog has
     * looked up pseekbar and ani_edit in the dialog window.
     */
    private void configureSeekBar() {
        this.pseekbar.setTextSize(20);
        this.pseekbar.setTextColor(Color.WHITE);
        this.pseekbar.setTextPadding(32, 32, 32, 32);
        this.pseekbar.setValueRange(0, 1);
        this.pseekbar.setTextOffset(0, 0);
        this.pseekbar.setOnSeekBarChangeListener(new CountSeekBarListener(this.ani_edit));
    }

    /**
     * First run comes after 100 ms and then every 200 ms, on the Timer's own background thread;
     * each call creates a new Timer.
     */
    private void startRefreshTimer()
    {
        AnimalCountRefreshTask refreshTask = new AnimalCountRefreshTask(this);
        new Timer().schedule(refreshTask, 100L, 200L);
    }

    /**
     * Builds the list of types a user can pick, skipping the types listed below. Each type is
     * labelled from namesMap, with entity_unknown as the fallback. The list is stored in the
     * static animalItems and returned.
     */
    final List<AnimalDataItem> loadAnimalItems()
    {
        this.animalItems = new ArrayList();
        for (Iterator iterator = EntityTypeLocalization.namesMap.entrySet().iterator(); iterator.hasNext();)
        {
            Map .Entry entry = (Map.Entry)iterator.next();
            EntityType entityType = (EntityType)entry.getKey();
            Integer integer = (Integer)entry.getValue();
            if (entityType.equals(EntityType.UNKNOWN) || entityType.equals(EntityType.PLAYER)
            		|| entityType.equals(EntityType.FALLING_BLOCK)
            		|| entityType.equals(EntityType.VILLAGER)
            		|| entityType.equals(EntityType.EGG)
            		|| entityType.equals(EntityType.MINECART)
            		|| entityType.equals(EntityType.ARROW)
            		|| entityType.equals(EntityType.PAINTING)
            		|| entityType.equals(EntityType.PRIMED_TNT)
            		|| entityType.equals(EntityType.SNOWBALL)
            		|| entityType.equals(EntityType.ITEM)) {
               continue;
            }
            AnimalDataItem animalDataItem = new AnimalDataItem();
            if (integer == null)
            {
                integer = Integer.valueOf(String.valueOf(EntityType.UNKNOWN));
            }
            // The label id is read again from namesMap and replaces whatever the lines above set.
            // A missing mapping falls through to entity_unknown.
            integer = EntityTypeLocalization.namesMap.get(entry.getKey());
            if (integer == null)
            {
                Number number = (Number)R.string.entity_unknown;
                integer = Integer.valueOf(number.toString());
            }
            animalDataItem.setNames(getResources().getText(integer.intValue()).toString());
            animalDataItem.setEntityType(entityType);
            animalDataItem.setTag(integer);
            animalItems.add(animalDataItem);
        }
        return animalItems;
    }

    @Override
    public void refresh()
    {
        // Each call starts a new loader thread, and its result reaches onEntitiesLoaded.
        startLoadThread();
    }

    /**
     * Removes in place. The index steps back after each removal so the element that shifted into
     * slot i is checked too. With A, A, B and type A, both As go and only B is left. The edited
     * list is then written back with setEntities.
     */
    public void removeEntities(EntityType entityType)
            throws Exception
    {
        List entities = GameModeActivity.currentLevel.getEntities();
        for (int i = 0; i < entities.size(); i++)
            if (((Entity)entities.get(i)).getEntityType() == entityType)
            {
                entities.remove(i);
                i--;
            }
        GameModeActivity.currentLevel.setEntities(entities);
    }

    /**
     * Creates count new entities through each type's no-argument constructor; reflection can throw
     * InstantiationException or IllegalAccessException. Each entity gets the type id and the given
     * position, and a count of zero or less adds none.
     */
    public void addEntities(EntityType entityType, PlayerPosition playerPosition, int count)
            throws Exception
    {
        List entities = GameModeActivity.currentLevel.getEntities();
        for (int i = 0; i < count; i++)
        {
            Entity entity = (Entity)entityType.getEntityClass().newInstance();
            entity.setTypeId(entityType.getId());
            entity.setPosition(playerPosition);
            if ((entity instanceof LivingEntity))
                ((LivingEntity)entity).setHealth((short)((LivingEntity)entity).getMaxHealth());
            entities.add(entity);
        }
        GameModeActivity.currentLevel.setEntities(entities);
    }

    @Override
    public void onEntitiesLoaded(WorldDataResult result)
    {
        GameModeActivity.currentLevel.setEntities(result.entities);
        GameModeActivity.currentLevel.setTileEntities(result.tileEntities);
        this.entityList = result.entities;
        refreshAdapter();
    }

    protected void startLoadThread() {
        // The activity is passed as both the host used for runOnUiThread and the listener.
        this.loadThread = new Thread(new LoadTask(this, this));
        this.loadThread.start();
    }

    /**
     * Same effect as removeEntities followed by addEntities, but with a single setEntities call at
     * the end.
     */
    public void replaceEntities(EntityType entityType, PlayerPosition playerPosition, int count)
            throws Exception
    {
        List entities = GameModeActivity.currentLevel.getEntities();
        for (int i = 0; i < entities.size(); i++)
            if (((Entity)entities.get(i)).getEntityType() == entityType)
            {
                entities.remove(i);
                i--;
            }
        for (int i = 0; i < count; i++)
        {
            Entity entity = (Entity)entityType.getEntityClass().newInstance();
            entity.setTypeId(entityType.getId());
            entity.setPosition(playerPosition);
            if ((entity instanceof LivingEntity))
                ((LivingEntity)entity).setHealth((short)((LivingEntity)entity).getMaxHealth());
            entities.add(entity);
        }
        GameModeActivity.currentLevel.setEntities(entities);
    }

    /**
     * Tallies entities per type, so cow, cow, pig gives COW 2 and PIG 1. EnumMap iterates in enum
     * declaration order, so grid items follow that order and not world order. entityList must not
     * be null. The adapter and the click listener are recreated on each call.
     */
    protected void refreshAdapter()
    {
        Map counts = new EnumMap(EntityType.class);
        for (Entity entity : this.entityList)
        {
        	EntityType entityType = entity.getEntityType();
            Integer integer = (Integer)counts.get(entityType);
            counts.put(entityType, Integer.valueOf(1 + (integer != null ? integer.intValue() : 0)));
        }
        this.animalAdapter = new AnimalAdapter(this, buildItems(counts));
        this.animalgrid.setAdapter(this.animalAdapter);
        this.animalgrid.setOnItemClickListener(new AnimalItemClickListener(this));
        this.animalAdapter.notifyDataSetChanged();
    }

    /**
     * selectedPos must be a valid index into selectedItems. The dialog is shown before its window
     * content is set, so the custom layout replaces the content the AlertDialog installs when
     * shown.
     */
    public void showEditDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for views inside this custom
        // dialog content.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.ani_cg);
        this.pseekbar = ((ProgressSeekBar)window.findViewById(R.id.ani_num_sb));
        // The seek bar starts at the selected type's current count.
        this.pseekbar.setProgress(this.selectedItems.get(this.selectedPos).getCount().intValue());
        this.ani_edit = ((TextView)window.findViewById(R.id.ani_edit));
        this.ani_icon = ((ImageView)window.findViewById(R.id.ani_icon));
        this.ani_add = ((Button)window.findViewById(R.id.ani_ok));
        Button cancelButton = (Button)window.findViewById(R.id.ani_cancel);
        // Must follow the lookups above, since configureSeekBar uses pseekbar and ani_edit.
        configureSeekBar();
        startRefreshTimer();
        // The icon resource is named "animal" plus the type id, so id 11 looks up "animal11". When
        // nothing is found, the default background stays.
        Drawable icon = DrawableUtil.getDrawableByName(this, "animal" + this.selectedItems.get(this.selectedPos).getEntityType().getId());
        if (icon != null)
            this.ani_icon.setBackgroundDrawable(icon);
        this.ani_add.setOnClickListener(new AnimalEditOkClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 2 with RESULT_OK is handled; every other result is ignored.
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK))
        {
            String name = data.getStringExtra("addanimal_name");
            int tag = data.getIntExtra("addanimal_tag", 0);
            PlayerPosition position = GameModeActivity.currentLevel.getPlayer().getPosition();
            try
            {
            	// When no label matches, the type is null and addEntities throws. The last catch
            	// prints that error, and the reload below still runs.
            	EntityType entityType = findEntityTypeByName(name, tag);

                addEntities(entityType, position, 1);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The world is reloaded whether or not the add succeeded, so the grid shows what was
            // actually stored.
            startWorldLoad(this);
            if (this.animalAdapter != null)
                this.animalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_info);
        LinearLayout backLayout = (LinearLayout)findViewById(R.id.back_btn);
        TextView titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("生物信息");
        this.animalgrid = ((GridView)findViewById(R.id.animalgrid));
        // No level is loaded yet when the activity is recreated; the world is opened below instead.
        if (GameModeActivity.currentLevel != null)
            this.entityList = GameModeActivity.currentLevel.getEntities();
        ((Button)findViewById(R.id.add_animal_btn)).setOnClickListener(new AddAnimalClickListener(this));
        // With a level already loaded, refresh reads entities from disk; otherwise openWorld opens
        // the world named by the intent's "world" extra, with this activity passed twice.
        if (GameModeActivity.currentLevel != null)
        	refresh();
        else
            GameModeActivity.openWorld(this, this, getIntent().getStringExtra("world"));
        backLayout.setOnClickListener(new BackClickListener(this));
        menu_btn = ((Button)findViewById(R.id.menu_btn));
        menu_btn.setVisibility(View.VISIBLE);
        menu_btn.setText("编辑");
        menu_btn.setOnClickListener(new AnimalEditClickListener(this));
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.addSwipeListener(new SwipeBackListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen drops edit mode and puts the menu label back to its default text.
        this.edit = false;
        menu_btn.setText("编辑");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        this.edit = false;
    }

    /**
     * Static class, so it reaches the activity only through its own fields. run reads the world
     * data and posts either a loaded or a failed runnable to the UI thread.
     */
    public static class LoadTask
            implements Runnable
    {
        final Activity activity;
        final EntityDataLoadListener listener;

        public LoadTask(Activity activity, EntityDataLoadListener listener)
        {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            // The data directory is "db" under GameModeActivity.worldDir, read when run starts.
            final File dbDir = new File(GameModeActivity.worldDir, "db");
            try
            {
                final WorldDataResult result = WorldDataParser.readWorldData(dbDir);
                this.activity.runOnUiThread(new EntityLoadedRunnable(this, result));
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Any read or parse error is printed, and the failure runnable is posted to the UI
                // thread instead of the loaded one.
                this.activity.runOnUiThread(new EntityLoadFailedRunnable(this));
            }
        }
    }
}
