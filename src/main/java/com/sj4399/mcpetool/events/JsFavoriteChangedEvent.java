package com.sj4399.mcpetool.events;

/**
 * Posted after a JS plugin was added to or removed from the favourites.
 */
public class JsFavoriteChangedEvent {
}
