package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;

import java.io.File;
import java.io.IOException;

/**
 * Writes the world being edited back to its level.dat off the main thread; says so if that fails.
 */
class LoadingRunnable implements Runnable {
    private final Activity activity;

    LoadingRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LevelDataConverter.write(GameModeActivity.currentLevel, new File(GameModeActivity.worldDir, "level.dat"));
        } catch (IOException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.savefailed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
