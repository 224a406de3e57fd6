package com.sj4399.mcpetool.events;

/**
 * Posted after a moment was deleted from its detail page: the moments home reloads, as on a
 * MomentsReloadEvent.
 */
public class MomentsDeleteEvent extends MomentsReloadEvent {
}
