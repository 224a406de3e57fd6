/*
 * A fieldless marker class whose type is the whole message.
 */
package com.sj4399.mcpetool.events;

public class RetryEvent {
}
