package com.sj4399.mcpetool.Activity.js;

import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * A script's "use" switch while scripts are off altogether: it stays as it was, and says so.
 */
class JsDisabledToggleClickListener implements View.OnClickListener {
    private final JSManagerActivity.JSManagerListAdapter adapter;
    private final int position;
    private final ToggleButton toggle;

    JsDisabledToggleClickListener(JSManagerActivity.JSManagerListAdapter adapter, int position, ToggleButton toggle) {
        this.adapter = adapter;
        this.position = position;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        toggle.setChecked(adapter.getItem(position).isUsed());
        Toast.makeText(v.getContext(), "请先开启插件功能", Toast.LENGTH_SHORT).show();
    }
}
