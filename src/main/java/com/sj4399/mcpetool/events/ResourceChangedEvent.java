package com.sj4399.mcpetool.events;

/**
 * Asks resource lists to redraw; carries nothing but its type.
 */
public class ResourceChangedEvent {
}
