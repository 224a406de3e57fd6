/*
 * Flips the model's selected flag, which the delete dialog later reads to choose which files to
 * remove, and mirrors the flag on the row's checkbox.
 */
package com.sj4399.mcpetool.Activity.js;

import android.view.View;
import android.widget.CheckBox;

import com.sj4399.mcpetool.model.JSMngModel;

/**
 * A script's row in delete mode: ticks or unticks it.
 */
class JsDeleteItemClickListener implements View.OnClickListener {
    private final JSManagerActivity.JSManagerListAdapter adapter;
    private final JSMngModel model;
    private final CheckBox checkBox;

    JsDeleteItemClickListener(JSManagerActivity.JSManagerListAdapter adapter, JSMngModel model, CheckBox checkBox) {
        this.adapter = adapter;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Outside delete mode the tap does nothing, so selections cannot build up.
        if (model.isDeletemode()) {
            model.setSelected(!model.isSelected());
            checkBox.setChecked(model.isSelected());
        }
    }
}
