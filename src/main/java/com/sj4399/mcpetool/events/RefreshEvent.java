package com.sj4399.mcpetool.events;

/**
 * Marker event with no payload. Subscribers react to its type alone.
 */
public class RefreshEvent {
}
