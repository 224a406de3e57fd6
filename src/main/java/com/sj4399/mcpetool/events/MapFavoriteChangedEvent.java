package com.sj4399.mcpetool.events;

/**
 * Posted after a map was added to or removed from the favourites; the favourite map list reloads
 * on it, as on a FavoriteMapEvent.
 */
public class MapFavoriteChangedEvent extends FavoriteMapEvent {
}
