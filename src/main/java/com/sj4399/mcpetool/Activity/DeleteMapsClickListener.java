/*
 * Delete-confirm handler: it walks the activity's world list and, for each checked world, deletes
 * its folder from disk and removes its entry. It then closes the dialog, refreshes the adapter,
 * and toasts the count deleted, or a prompt when nothing was checked.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.io.WorldListItem;

import java.io.File;
import java.util.Iterator;

/**
 * The delete dialog's "delete": removes the ticked worlds' folders from the device and from the
 * list.
 */
class DeleteMapsClickListener implements View.OnClickListener {
    private final MapDeleteActivity activity;
    private final Dialog dialog;
    private final Context context;

    DeleteMapsClickListener(MapDeleteActivity activity, Dialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int deleted = 0;
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<WorldListItem> worlds = activity.worlds.iterator();
        while (worlds.hasNext()) {
            WorldListItem world = worlds.next();
            if (world.checked) {
                deleteRecursive(world.folder);
                worlds.remove();
                deleted++;
            }
        }
        dialog.dismiss();
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(context, deleted == 0 ? "请先选择地图" : "已删除" + deleted + "个地图", Toast.LENGTH_SHORT).show();
    }

    /**
     * Depth-first: children go before their directory, since a non-empty directory cannot be
     * deleted; listFiles gives null for a plain file, which ends the recursion.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteRecursive(children[i]);
        }
        file.delete();
    }
}
