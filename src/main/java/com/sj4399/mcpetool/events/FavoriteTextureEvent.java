package com.sj4399.mcpetool.events;

/**
 * Asks the favourite texture list to reload; carries nothing but its type.
 */
public class FavoriteTextureEvent {
}
