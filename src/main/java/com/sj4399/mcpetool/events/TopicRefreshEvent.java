package com.sj4399.mcpetool.events;

/**
 * Asks topic lists to reload, a person's topics among them.
 */
public class TopicRefreshEvent extends TopicListUpdateEvent {
}
