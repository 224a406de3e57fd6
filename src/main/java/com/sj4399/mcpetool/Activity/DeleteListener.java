package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The map menu's "delete": closes the menu and opens the screen that deletes local maps.
 */
public class DeleteListener implements View.OnClickListener {
    private final Activity activity;
    private final PopupWindow popupWindow;

    public DeleteListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity, MapDeleteActivity.class));
    }
}
