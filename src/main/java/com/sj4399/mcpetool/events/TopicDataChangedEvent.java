package com.sj4399.mcpetool.events;

/**
 * Posted when the topic list data changed; carries nothing but its type.
 */
public class TopicDataChangedEvent {
}
