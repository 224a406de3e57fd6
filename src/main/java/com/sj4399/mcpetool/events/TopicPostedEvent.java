package com.sj4399.mcpetool.events;

/**
 * Posted after a topic was published; carries nothing but its type.
 */
public class TopicPostedEvent {
}
