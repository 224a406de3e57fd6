package com.sj4399.mcpetool.events;

/**
 * Posted after the user followed or unfollowed someone; carries nothing but its type.
 */
public class FollowListChangedEvent {
}
