package com.sj4399.mcpetool.events;

/**
 * Asks skin lists to redraw after a skin changed state; carries nothing but its type.
 */
public class SkinStateChangedEvent {
}
