package com.sj4399.mcpetool.Activity;

import com.sj4399.mcpetool.io.WorldData.WorldDataResult;

/**
 * The creatures of the world were read: the screen shows them.
 */
class EntityLoadedRunnable implements Runnable {
    private final AnimalInfo.LoadTask task;
    private final WorldDataResult result;

    EntityLoadedRunnable(AnimalInfo.LoadTask task, WorldDataResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onEntitiesLoaded(result);
    }
}
