package com.sj4399.mcpetool.events;

/**
 * Asks JS lists to reload; carries nothing but its type.
 */
public class JsUpdateEvent {
}
