/*
 * An empty class whose type alone is the whole message.
 */
package com.sj4399.mcpetool.events;

public class CancelEvent {
}
