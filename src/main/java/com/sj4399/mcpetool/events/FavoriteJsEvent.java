package com.sj4399.mcpetool.events;

/**
 * Asks the favourite JS list to reload; carries nothing but its type.
 */
public class FavoriteJsEvent {
}
