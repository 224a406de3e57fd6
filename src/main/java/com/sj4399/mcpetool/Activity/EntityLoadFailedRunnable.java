package com.sj4399.mcpetool.Activity;

import android.widget.Toast;

/**
 * The creatures of the world could not be read: says so.
 */
class EntityLoadFailedRunnable implements Runnable {
    private final AnimalInfo.LoadTask task;

    EntityLoadFailedRunnable(AnimalInfo.LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "生物信息读取失败", Toast.LENGTH_SHORT).show();
    }
}
