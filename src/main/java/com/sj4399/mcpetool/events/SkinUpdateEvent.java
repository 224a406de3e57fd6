package com.sj4399.mcpetool.events;

/**
 * Asks skin lists to reload; carries nothing but its type.
 */
public class SkinUpdateEvent {
}
