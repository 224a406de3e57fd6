package com.sj4399.mcpetool.events;

/**
 * Asks the local texture list to reload; carries nothing but its type.
 */
public class LocalTextureRefreshEvent {
}
