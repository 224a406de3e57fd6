/*
 * A fieldless class; receivers react only to its type.
 */
package com.sj4399.mcpetool.events;

public class DismissEvent {
}
