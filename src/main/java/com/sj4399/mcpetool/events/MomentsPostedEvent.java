package com.sj4399.mcpetool.events;

/**
 * Posted after a moment was published or forwarded; carries nothing but its type.
 */
public class MomentsPostedEvent {
}
