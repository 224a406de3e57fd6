package com.sj4399.mcpetool.events;

/**
 * Asks the topic list to fold or unfold its pinned topics.
 */
public class TopicTopListToggleEvent {
}
