package com.sj4399.mcpetool.events;

/**
 * Asks the topic list of a person to reload; carries nothing but its type.
 */
public class TopicListUpdateEvent {
}
