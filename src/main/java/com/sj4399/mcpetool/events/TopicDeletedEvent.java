package com.sj4399.mcpetool.events;

/**
 * Posted after a topic was deleted; carries nothing but its type.
 */
public class TopicDeletedEvent {
}
