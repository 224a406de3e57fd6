package com.sj4399.mcpetool.events;

/**
 * Posted after a JS plugin was added to or removed from the favourites; the favourite JS list reloads
 * on it, as on a FavoriteJsEvent.
 */
public class JsFavoriteChangedEvent extends FavoriteJsEvent {
}
