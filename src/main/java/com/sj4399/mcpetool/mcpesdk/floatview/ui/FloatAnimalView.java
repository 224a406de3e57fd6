/*
 * Floating panel for spawning entities next to the player. A grid lists entity types built from
 * EntityTypeLocalization.namesMap. Tapping an entry opens an options panel with its icon and name
 * and stores its id. The seek bar picks a count shown in a text view, OK spawns that many entities
 * through ScriptManager, and Cancel hides the panel. The adapter and onItemClick both index
 * animallist by position, which ties a grid tap to its type.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.adapter.FloatAddAnimalAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityTypeLocalization;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.FloatAnimalDataItem;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloatAnimalView extends FloatBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    private GridView floatAnimalGrid;
    private List<FloatAnimalDataItem> animallist;
    private TextView floatAnimalName;
    private ImageView floatAnimalIcon;
    private SeekBar floatAnimalSeekbar;
    private TextView floatAnimalSeekbarNum;
    private Button floatAddAnimalBtnOk;
    private RelativeLayout floatAnimalOp;
    private Button floatAnimalBtnCancel;
    /**
     * Id of the type last tapped in the grid; it is 0 until a tap, and the OK button reads it.
     */
    public int floatAddedAnimalId;

    public FloatAnimalView(Context context, int position) {
        super(context, position);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Widgets and listeners are bound only when super.initView produced a view.
        if (view != null) {

            floatAnimalGrid = (GridView) view.findViewById(R.id.float_animal_grid);
            floatAnimalName = (TextView) view.findViewById(R.id.float_animal_name);
            floatAnimalIcon = (ImageView) view.findViewById(R.id.float_animal_icon);
            floatAnimalSeekbar = (SeekBar) view.findViewById(R.id.float_animal_seekbar);
            floatAnimalSeekbarNum = (TextView) view.findViewById(R.id.float_animal_seekbar_num);
            floatAddAnimalBtnOk = (Button) view.findViewById(R.id.float_animal_btn_ok);
            floatAnimalOp = (RelativeLayout) view.findViewById(R.id.float_animal_op);
            floatAnimalBtnCancel = (Button) view.findViewById(R.id.float_animal_btn_cancel);
            // The adapter receives the same list stored in animallist, so a grid position picks
            // the matching entry in onItemClick.
            FloatAddAnimalAdapter floatAddAnimalAdapter = new FloatAddAnimalAdapter(context, getcanAddAnimal());
            floatAnimalGrid.setAdapter(floatAddAnimalAdapter);

            floatAnimalSeekbar.setOnSeekBarChangeListener(this);
            floatAddAnimalBtnOk.setOnClickListener(this);
            floatAnimalBtnCancel.setOnClickListener(this);

            floatAnimalGrid.setOnItemClickListener(this);
        }
    }

    /**
     * Rebuilds animallist from namesMap, skipping the eleven listed types. Each map value serves
     * as a string resource id for the display name and is also stored as the tag;
     * R.string.entity_unknown is the tag fallback when the lookup yields null.
     */
    private List<FloatAnimalDataItem> getcanAddAnimal() {
        animallist = new ArrayList<FloatAnimalDataItem>();
        for (Map.Entry<EntityType, Integer> entry : EntityTypeLocalization.namesMap.entrySet()) {
            EntityType key = entry.getKey();
            Integer value = entry.getValue();
            if (key.equals(EntityType.UNKNOWN) || key.equals(EntityType.PLAYER)
                    || key.equals(EntityType.FALLING_BLOCK) || key.equals(EntityType.VILLAGER)
                    || key.equals(EntityType.EGG) || key.equals(EntityType.MINECART)
                    || key.equals(EntityType.ARROW) || key.equals(EntityType.PAINTING)
                    || key.equals(EntityType.PRIMED_TNT) || key.equals(EntityType.SNOWBALL)
                    || key.equals(EntityType.ITEM)) {
                // 不显示的种类
                continue;
            }
            FloatAnimalDataItem item = new FloatAnimalDataItem();
            if (value == null)
                value = Integer.valueOf(EntityType.UNKNOWN + "");
            Integer tag = EntityTypeLocalization.namesMap.get(entry.getKey());
            if (tag == null) {
                tag = new Integer(R.string.entity_unknown);
            }
            String names = mContext.getResources().getText(value).toString();
            item.setNames(names);
            item.setEntityType(key);
            item.setTag(tag);
            animallist.add(item);
        }
        return animallist;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.float_animal_btn_ok) {
            // The count is parsed from the text that onProgressChanged writes: progress 5 shows
            // "5" and spawns five entities. Resetting the bar to 0 afterwards rewrites that text
            // through the same callback when the value changes.
            floatAddAnimal(floatAddedAnimalId, Integer.parseInt(floatAnimalSeekbarNum.getText() + ""));
            floatAnimalSeekbar.setProgress(0);
        } else if (id == R.id.float_animal_btn_cancel) {
            floatAnimalOp.setVisibility(View.GONE);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resetting first makes each newly opened panel start from a count of 0.
        floatAnimalSeekbar.setProgress(0);
        floatAnimalOp.setVisibility(View.VISIBLE);
        // The icon is requested by the name "animal" followed by the entity id, so id 10 asks for
        // "animal10".
        Drawable drawable = FloatUtil.getDrawable(mContext, "animal" + animallist.get(position).getEntityType().getId());
        floatAnimalIcon.setBackgroundDrawable(drawable);
        floatAnimalName.setText(animallist.get(position).getNames());
        floatAddedAnimalId = animallist.get(position).getEntityType().getId();
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        floatAnimalSeekbarNum.setText(progress + "");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reads the player's coordinates by axis index 0, 1 and 2, then spawns num entities one at a
     * time, offset by +2 on X and Z. A player at (10, 64, -3) gets them at (12, 64, -1). The toast
     * appears whatever the spawn calls return, and num 0 spawns nothing but still shows it.
     */
    private void floatAddAnimal(int id, int num) {
        int count = 0;
        float locX = ScriptManager.nativeGetPlayerLoc(0);
        float locY = ScriptManager.nativeGetPlayerLoc(1);
        float locZ = ScriptManager.nativeGetPlayerLoc(2);
        for (int i = 0; i < num; i++) {
            long ent = ScriptManager.nativeSpawnEntity(locX + 2, locY, locZ + 2, id, null);
            if (ent != 0) {
                count++;
            }
        }
        Toast.makeText(mContext, "添加完成", Toast.LENGTH_SHORT).show();
    }

}
