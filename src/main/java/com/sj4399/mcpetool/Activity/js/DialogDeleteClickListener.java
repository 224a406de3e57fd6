/*
 * Walks the shared managed-script list. For each ticked entry it switches the script off in the
 * launcher, deletes its file under the scripts folder and drops it from the list. It then closes
 * the dialog, turns delete mode off and redraws.
 */
package com.sj4399.mcpetool.Activity.js;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.model.JSMngModel;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * The delete dialog's "delete": the ticked scripts are turned off, their files removed and they
 * leave the list; the manager leaves delete mode.
 */
class DialogDeleteClickListener implements View.OnClickListener {
    private final JSManagerActivity activity;
    private final Context context;
    private final Dialog dialog;

    DialogDeleteClickListener(JSManagerActivity activity, Context context, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An explicit iterator is used so entries can be removed while the list is walked;
        // removing through the list itself would throw.
        Iterator<JSMngModel> models = DownloadManager2.jsMngList.iterator();
        while (models.hasNext()) {
            JSMngModel model = models.next();
            if (model.isSelected()) {
                File script = new File(AppConfig.JS_DIR, model.getJsname());
                try {
                    ScriptManager.setEnabled(script, false);
                } catch (IOException e) {
                    // A failure to disable only shows a toast; the file is still deleted and the
                    // entry still removed.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                script.delete();
                models.remove();
            }
        }
        dialog.dismiss();
        // The flag is cleared before exitDeleteMode is called, in the same order the back button
        // uses.
        activity.deleteMode = false;
        activity.exitDeleteMode();
        activity.refreshState();
    }
}
