/*
 * Runnable that shows the backup_done string as a short toast over the export screen.
 */
package com.sj4399.mcpetool.Activity;

import android.widget.Toast;

import com.sj4399.mcpetool.R;

/**
 * The chosen worlds were backed up.
 */
class BackupDoneTask implements Runnable {
    private final OutPutMapActivity activity;

    BackupDoneTask(OutPutMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.backup_done, Toast.LENGTH_SHORT).show();
    }
}
