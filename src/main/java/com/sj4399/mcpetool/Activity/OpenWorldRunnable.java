/*
 * Loads the chosen world's level.dat on a worker thread into the static
 * GameModeActivity.currentLevel. The edit screens and the save thread all share that field. On
 * success the dialog listener's refresh runs on the main thread; on failure the error is logged
 * and a toast is shown.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.sj4399.mcpetool.EditDialogListener;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;

import java.io.File;
import java.io.IOException;

/**
 * Reads a world's level.dat off the main thread as the world being edited, then has the screen
 * show it.
 */
class OpenWorldRunnable implements Runnable {
    private final Activity activity;
    private final EditDialogListener listener;
    private final String worldName;

    OpenWorldRunnable(Activity activity, EditDialogListener listener, String worldName) {
        this.activity = activity;
        this.listener = listener;
        this.worldName = worldName;
    }

    @Override
    public void run() {
        try {
            // worldName is used as the world's directory. If the read fails, currentLevel keeps
            // whatever it held before.
            GameModeActivity.currentLevel = LevelDataConverter.read(new File(worldName, "level.dat"));
            // View work must run on the main thread, so both the refresh and the toast go through
            // runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.refresh();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "地图读取失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
