package com.sj4399.mcpetool.events;

/**
 * Posted after a JS plugin was switched on or off on its detail screen.
 */
public class JsUsingChangedEvent {
}
