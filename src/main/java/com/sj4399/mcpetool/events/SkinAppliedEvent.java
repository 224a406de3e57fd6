package com.sj4399.mcpetool.events;

/**
 * Posted after a skin was applied to the game; carries nothing but its type.
 */
public class SkinAppliedEvent {
}
