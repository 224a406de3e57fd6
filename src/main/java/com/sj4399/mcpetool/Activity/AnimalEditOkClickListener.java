package com.sj4399.mcpetool.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.entity.PlayerPosition;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;

/**
 * The creature count dialog's OK: the world then holds that many of the creature, standing where
 * the player is; the world is written and read again.
 */
class AnimalEditOkClickListener implements View.OnClickListener {
    private final AnimalInfo activity;
    private final Dialog dialog;

    AnimalEditOkClickListener(AnimalInfo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EntityType type = activity.selectedItems.get(activity.selectedPos).getEntityType();
        PlayerPosition position = GameModeActivity.currentLevel.getPlayer().getPosition();
        try {
            activity.replaceEntities(type, position, activity.pseekbar.getProgress());
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        AnimalInfo.startWorldLoad(activity);
    }
}
