package com.sj4399.mcpetool;

import com.sj4399.mcpetool.io.EntityDataConverter;

/**
 * Callback that receives the entity data once it has been loaded.
 */
public interface EntityDataLoadListener {
    
    void onEntitiesLoaded(EntityDataConverter.EntityData entityData);
    
}
