package com.sj4399.mcpetool.events;

/**
 * Posted after a moment was published or forwarded: the moments home reloads, as on a
 * MomentsReloadEvent.
 */
public class MomentsPostedEvent extends MomentsReloadEvent {
}
