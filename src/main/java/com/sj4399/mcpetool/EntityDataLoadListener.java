package com.sj4399.mcpetool;

import com.sj4399.mcpetool.io.WorldData.WorldDataResult;

/**
 * Callback that receives the entity data once it has been loaded.
 */
public interface EntityDataLoadListener {
    
    void onEntitiesLoaded(WorldDataResult entityData);
    
}
