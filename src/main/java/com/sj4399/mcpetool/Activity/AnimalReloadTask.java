/*
 * Meant for a worker thread: writes the current level's entities and tile entities into the db
 * folder under GameModeActivity.worldDir. On an IOException it toasts the message and stops.
 * Otherwise, if the activity implements EditDialogListener, its refresh is posted to the UI
 * thread.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.sj4399.mcpetool.EditDialogListener;
import com.sj4399.mcpetool.io.db.WorldDataParser;

import java.io.File;
import java.io.IOException;

/**
 * Writes the creatures of the world being edited to its database off the main thread, then has
 * the screen read them again.
 */
class AnimalReloadTask implements Runnable {
    private final Activity activity;

    AnimalReloadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            WorldDataParser.writeWorldData(new File(GameModeActivity.worldDir, "db"),
                    GameModeActivity.currentLevel.getEntities(), GameModeActivity.currentLevel.getTileEntities());
        } catch (final IOException e) {
            // Toasts need the UI thread, and run may be executing on another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        if (activity instanceof EditDialogListener) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((EditDialogListener) activity).refresh();
                }
            });
        }
    }
}
