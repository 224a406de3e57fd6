package com.sj4399.mcpetool.events;

/**
 * Asks the moments home to reload; carries nothing but its type.
 */
public class MomentsReloadEvent {
}
