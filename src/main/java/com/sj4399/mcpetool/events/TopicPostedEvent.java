package com.sj4399.mcpetool.events;

/**
 * Posted after a topic was published: the topic lists reload.
 */
public class TopicPostedEvent extends TopicRefreshEvent {
}
