/*
 * Saves the player's coordinates into one of four slots, or moves the player back to one. The
 * tapped button's id picks the slot and whether to save. The prefs key joins the world name with
 * the slot, so each world keeps its own four points. Saving stores the position as an "x,y,z"
 * string, mirrors it in a FloatSetting static and refreshes the panel's labels. Going back parses
 * the stored string and sets the player entity's position.
 */
package com.sj4399.mcpetool.Float;

import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * The float panel's four saved positions: "save" keeps where the player stands in that slot (for
 * this world), "back" puts the player there again.
 */
class SavePointClickListener implements View.OnClickListener {
    private final FloatMainView view;

    SavePointClickListener(FloatMainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int slot;
        boolean save = true;
        if (id == R.id.save_pt_btn1) {
            slot = 1;
        } else if (id == R.id.save_pt_btn2) {
            slot = 2;
        } else if (id == R.id.save_pt_btn3) {
            slot = 3;
        } else if (id == R.id.save_pt_btn4) {
            slot = 4;
        } else {
            save = false;
            // Any id that is not a save button counts as a back button, and an id that matches
            // none of the back buttons falls to slot 4.
            slot = id == R.id.back_pt_btn1 ? 1 : id == R.id.back_pt_btn2 ? 2 : id == R.id.back_pt_btn3 ? 3 : 4;
        }
        String key = FloatSetting.worldName + "#player_loc" + slot;
        if (save) {
            FloatUtil.getPlayerLoc();
            // For example, coordinates 12.5, 64.0 and -3.0 become "12.5,64.0,-3.0", the form the
            // back branch splits on commas.
            String position = FloatSetting.playerlocx + "," + FloatSetting.playerlocy + "," + FloatSetting.playerlocz;
            view.playerLocPrefs.edit().putString(key, position).apply();
            setSlot(slot, position);
            FloatMainView.updateSavePtText();
            return;
        }
        // A missing key gives "", and splitting that yields one element, so the length check below
        // catches slots never saved and any value not made of three parts.
        String[] position = view.playerLocPrefs.getString(key, "").split(",");
        if (position.length != 3) {
            Toast.makeText(view.context, "该位置尚未保存", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each of the three parts is parsed as a float and applied to the player entity handle.
        ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), Float.parseFloat(position[0]),
                Float.parseFloat(position[1]), Float.parseFloat(position[2]));
    }

    /**
     * Mirrors the saved string into the matching FloatSetting static; any slot other than 1 to 3
     * goes to slot 4.
     */
    private static void setSlot(int slot, String position) {
        if (slot == 1) {
            FloatSetting.playerloc1 = position;
        } else if (slot == 2) {
            FloatSetting.playerloc2 = position;
        } else if (slot == 3) {
            FloatSetting.playerloc3 = position;
        } else {
            FloatSetting.playerloc4 = position;
        }
    }
}
