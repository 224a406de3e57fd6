/*
 * An empty class that signals only through its type.
 */
package com.sj4399.mcpetool.events;

public class ReloadEvent {
}
