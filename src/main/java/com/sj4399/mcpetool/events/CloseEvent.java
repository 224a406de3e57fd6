/*
 * Has no state; only its type carries meaning to a receiver.
 */
package com.sj4399.mcpetool.events;

public class CloseEvent {
}
