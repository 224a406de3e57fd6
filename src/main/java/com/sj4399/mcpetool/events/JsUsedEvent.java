package com.sj4399.mcpetool.events;

/**
 * Asks JS lists to redraw their rows; carries nothing but its type.
 */
public class JsUsedEvent {
}
