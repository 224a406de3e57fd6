package com.sj4399.mcpetool.update.util;

import android.app.Activity;

import com.sj4399.mcpetool.core.update.UpdateManager;

/**
 * Checks for an app update for an activity: silently, or telling the user what it found. The
 * check and its dialog are UpdateManager's.
 */
public class UpdateDialogHelper {
    private final Activity activity;

    private UpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static UpdateDialogHelper getInstance(Activity activity) {
        return new UpdateDialogHelper(activity);
    }

    public void checkUpdate(boolean silent) {
        if (silent) {
            UpdateManager.create().checkUpdate(activity);
        } else {
            UpdateManager.create().checkUpdateAndNotify(activity);
        }
    }
}
