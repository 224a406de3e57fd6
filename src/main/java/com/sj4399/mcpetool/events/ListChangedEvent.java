package com.sj4399.mcpetool.events;

/**
 * Asks a list to reload; carries nothing but its type.
 */
public class ListChangedEvent {
}
