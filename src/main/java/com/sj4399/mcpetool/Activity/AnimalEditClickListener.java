/*
 * Flips the static edit flag shared by the creatures screen and relabels the button to match (完成
 * while editing, 编辑 otherwise). The list is then redrawn so its rows follow the mode.
 */
package com.sj4399.mcpetool.Activity;

import android.view.View;

/**
 * The creatures screen's edit button: enters or leaves edit mode.
 */
class AnimalEditClickListener implements View.OnClickListener {
    private final AnimalInfo activity;

    AnimalEditClickListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnimalInfo.edit = !AnimalInfo.edit;
        activity.menu_btn.setText(AnimalInfo.edit ? "完成" : "编辑");
        activity.animalAdapter.notifyDataSetChanged();
    }
}
