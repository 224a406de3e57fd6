package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The places list: its first row opens the teleport points, its second moves the player to the spawn.
 */
class PositionItemClickListener implements AdapterView.OnItemClickListener {
    private final GameModeActivity activity;

    PositionItemClickListener(GameModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            activity.teleportToSpawn();
            return;
        }
        activity.startActivity(new Intent(activity, Transport.class));
    }
}
