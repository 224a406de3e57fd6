/*
 * A marker class with no state; its type is the message.
 */
package com.sj4399.mcpetool.events;

public class HideEvent {
}
