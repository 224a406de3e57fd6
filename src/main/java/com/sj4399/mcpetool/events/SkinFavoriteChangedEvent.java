package com.sj4399.mcpetool.events;

/**
 * Posted after a skin was added to or removed from the favourites; the favourite skin list reloads
 * on it, as on a FavoriteSkinEvent.
 */
public class SkinFavoriteChangedEvent extends FavoriteSkinEvent {
}
