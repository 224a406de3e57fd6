package com.sj4399.mcpetool.Fragment;

import android.app.Activity;

import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the worlds on the device off the main thread, then lists them on the game page.
 */
class MainGameRefreshTask implements Runnable {
    private final MainGameFragment fragment;

    MainGameRefreshTask(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final List<WorldListItem> worlds = new ArrayList<>();
        DensityUtil.loadWorlds(worlds);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.worldAdapter.setData(worlds);
            }
        });
    }
}
