package com.sj4399.mcpetool.events;

/**
 * Posted after a map was added to or removed from the favourites.
 */
public class MapFavoriteChangedEvent {
}
