package com.sj4399.mcpetool.data.source.entities;

/**
 * Marks an entity that can be shown as one item of a display list (the adapters' delegates pick
 * their item by its class).
 */
public interface DisplayItem {
}
