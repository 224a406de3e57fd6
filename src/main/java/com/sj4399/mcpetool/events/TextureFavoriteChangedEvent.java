package com.sj4399.mcpetool.events;

/**
 * Posted after a texture was added to or removed from the favourites; the favourite texture list reloads
 * on it, as on a FavoriteTextureEvent.
 */
public class TextureFavoriteChangedEvent extends FavoriteTextureEvent {
}
