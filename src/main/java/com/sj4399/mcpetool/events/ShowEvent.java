/*
 * An empty type that carries meaning only through its class.
 */
package com.sj4399.mcpetool.events;

public class ShowEvent {
}
