/*
 * OK handler of the new teleport-point dialog: it checks the typed name and builds a TPlist_Item
 * from it and the activity's current position. The item is appended, the name remembered and the
 * list saved, then the adapter is refreshed before the dialog closes.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.Adapter.TPlist_Item;

/**
 * The new teleport point dialog's OK: adds a point named as typed, where the player stands, and
 * writes the list.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final Transport activity;
    private final Dialog dialog;

    ConfirmClickListener(Transport activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameEdit.getText().toString().trim();
        // A blank or all-space name keeps the dialog open and shows a prompt.
        if (name.length() == 0) {
            Toast.makeText(activity, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        TPlist_Item item = new TPlist_Item();
        // Colons are stripped from the name; the position below is colon-joined as x:y:z, e.g.
        // 10:64:-3.
        item.setTp_name(name.replace(":", ""));
        item.setPosition(activity.position.getX() + ":" + activity.position.getY() + ":" + activity.position.getZ());
        item.setChecked(false);
        activity.transports.add(item);
        activity.lastName = name;
        activity.saveList();
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
