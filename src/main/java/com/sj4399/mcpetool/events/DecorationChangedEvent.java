package com.sj4399.mcpetool.events;

/**
 * Posted after a decoration was bought or put on; carries nothing but its type.
 */
public class DecorationChangedEvent {
}
