package com.sj4399.mcpetool.events;

/**
 * Asks skin lists to redraw; carries nothing but its type.
 */
public class SkinListChangedEvent {
}
