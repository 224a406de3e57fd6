package com.sj4399.mcpetool;

/**
 * Callback fired when level data has finished loading; it carries no payload.
 */
public interface LevelDataLoadListener {
    
    void onLevelDataLoad();
    
}
