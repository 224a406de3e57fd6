package com.sj4399.mcpetool.events;

/**
 * Asks topic lists to reload; carries nothing but its type.
 */
public class TopicRefreshEvent {
}
