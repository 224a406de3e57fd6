package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The map menu's "import": closes the menu and lets the user pick a map zip; the screen gets the
 * path back (request code 2).
 */
public class ImportListener implements View.OnClickListener {
    private final Activity activity;
    private final PopupWindow popupWindow;

    public ImportListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.startActivityForResult(new Intent(activity, GetFile.class), 2);
    }
}
