package com.sj4399.mcpetool.events;

/**
 * Posted when the pinned topics were folded or unfolded: the topic list redraws.
 */
public class TopicTopListToggleEvent extends TopicDataChangedEvent {
}
