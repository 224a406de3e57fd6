package com.sj4399.mcpetool.events;

/**
 * Posted when the installed game changed; carries nothing but its type.
 */
public class McGameChangedEvent {
}
