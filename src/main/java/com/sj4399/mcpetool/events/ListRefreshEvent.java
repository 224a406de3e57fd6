package com.sj4399.mcpetool.events;

/**
 * Asks a refreshable list screen to reload; carries nothing but its type.
 */
public class ListRefreshEvent {
}
