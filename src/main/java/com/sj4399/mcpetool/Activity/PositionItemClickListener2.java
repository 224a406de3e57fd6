/*
 * Handles taps on Transport's teleport list. In edit mode only the row's check flips. Otherwise
 * the stored "x:y:z" text is parsed into a PlayerPosition and set on the edited world's player.
 * The world is then saved in the background, and the new point is shown in the coordinate text and
 * a toast.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sj4399.mcpetool.Adapter.TPlist_Item;
import com.sj4399.mcpetool.entity.PlayerPosition;

/**
 * A teleport point row: in edit mode it is checked or unchecked; otherwise the player is moved
 * there and the world is written.
 */
class PositionItemClickListener2 implements AdapterView.OnItemClickListener {
    private final Transport activity;

    PositionItemClickListener2(Transport activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TPlist_Item item = activity.transports.get(position);
        if (activity.editMode) {
            item.setChecked(!item.getChecked());
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // Example: "10.5:64:-3" splits into three parts, giving (10.5, 64.0, -3.0).
        String[] xyz = item.getPosition().split(":");
        // Fewer than three parts or a part that is not a number throws a RuntimeException, which
        // is caught here; the player does not move and nothing is saved.
        try {
            PlayerPosition target = new PlayerPosition(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]),
                    Float.parseFloat(xyz[2]));
            GameModeActivity.currentLevel.getPlayer().setPosition(target);
            // activity.position changes only after the player's position is set, so the text below
            // shows the new point.
            activity.position = target;
        } catch (RuntimeException e) {
            Toast.makeText(activity, "坐标有误", Toast.LENGTH_SHORT).show();
            return;
        }
        GameModeActivity.startLoadingThread(activity);
        activity.positionText.setText("玩家当前坐标x: " + activity.position.getX() + " y: "
                + activity.position.getY() + " z: " + activity.position.getZ());
        Toast.makeText(activity, "已传送到" + item.getTp_name(), Toast.LENGTH_SHORT).show();
    }
}
