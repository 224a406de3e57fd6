package com.sj4399.mcpetool.events;

/**
 * Asks the favourite video list to reload; carries nothing but its type.
 */
public class FavoriteVideoRefreshEvent {
}
