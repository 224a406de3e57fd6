package com.sj4399.mcpetool.events;

/**
 * Posted after a topic was deleted: the topic lists reload.
 */
public class TopicDeletedEvent extends TopicRefreshEvent {
}
