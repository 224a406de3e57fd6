/*
 * Looks up the row's script by position at click time and asks ScriptManager to switch its file in
 * the scripts folder to the opposite state. The new state is recorded on the model only if that
 * call succeeds.
 */
package com.sj4399.mcpetool.Activity.js;

import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.model.JSMngModel;

import java.io.File;
import java.io.IOException;

/**
 * A script's "use" switch: the game loads or drops the script.
 */
class JsUsedToggleClickListener implements View.OnClickListener {
    private final JSManagerActivity.JSManagerListAdapter adapter;
    private final int position;

    JsUsedToggleClickListener(JSManagerActivity.JSManagerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSMngModel model = adapter.getItem(position);
        boolean use = !model.isUsed();
        try {
            ScriptManager.setEnabled(new File(AppConfig.JS_DIR, model.getJsname()), use);
            // Set only after setEnabled returns, so on an IOException the model keeps its old
            // state.
            model.setUsed(use);
        } catch (IOException e) {
            Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Redraws even after a failure, so the toggle shows the model's value again.
        adapter.notifyDataSetChanged();
    }
}
