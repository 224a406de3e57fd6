package com.sj4399.mcpetool.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether an item was favourited on a detail page, by its title followed by its id, so a page
 * opened again shows the latest state.
 */
public class CollectCache {
    public static final Map<String, Boolean> collectedStates = new HashMap<>();
}
