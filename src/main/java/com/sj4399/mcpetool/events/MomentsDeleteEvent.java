package com.sj4399.mcpetool.events;

/**
 * Posted after a moment was deleted; carries nothing but its type.
 */
public class MomentsDeleteEvent {
}
