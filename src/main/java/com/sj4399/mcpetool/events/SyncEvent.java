/*
 * Carries nothing; a receiver learns only which type arrived.
 */
package com.sj4399.mcpetool.events;

public class SyncEvent {
}
