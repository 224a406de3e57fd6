package com.sj4399.mcpetool.events;

/**
 * Marker event with no payload; subscribers react to its type alone.
 */
public class EventAd {
}
