package com.sj4399.mcpetool.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether an item was favourited on a detail page, by its title followed by its id, so a page
 * opened again shows the latest state. The old screens name the one map in three ways.
 */
public class CollectCache {
    public static final Map<String, Boolean> collectedStates = new HashMap<>();
    public static final Map<String, Boolean> collectStates = collectedStates;
    public static final Map<String, Boolean> collectedMap = collectedStates;
}
