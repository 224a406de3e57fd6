package com.sj4399.mcpetool.events;

/**
 * Posted after a JS plugin was switched on or off in a list row.
 */
public class JsUsageChangedEvent {
}
