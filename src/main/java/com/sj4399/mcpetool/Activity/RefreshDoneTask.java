package com.sj4399.mcpetool.Activity;

/**
 * The worlds were read again: the backup list shows them.
 */
class RefreshDoneTask implements Runnable {
    private final OutPutMapActivity activity;

    RefreshDoneTask(OutPutMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
