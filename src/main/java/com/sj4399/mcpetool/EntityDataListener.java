package com.sj4399.mcpetool;

import com.sj4399.mcpetool.io.WorldData.WorldDataResult;

/**
 * Told a world's entities once they are read.
 */
public interface EntityDataListener {
    void onDataLoaded(WorldDataResult result);
}
