package com.sj4399.mcpetool.Activity;

import android.widget.Toast;

import com.sj4399.mcpetool.R;

/**
 * A world could not be backed up; those before it were.
 */
class BackupFailTask implements Runnable {
    private final OutPutMapActivity activity;

    BackupFailTask(OutPutMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.backup_fail, Toast.LENGTH_SHORT).show();
    }
}
