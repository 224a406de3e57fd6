package com.sj4399.mcpetool.events;

/**
 * Asks the favourite skin list to reload; carries nothing but its type.
 */
public class FavoriteSkinEvent {
}
