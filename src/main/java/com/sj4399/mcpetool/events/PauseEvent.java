/*
 * Has no fields; its class alone tells a receiver what happened.
 */
package com.sj4399.mcpetool.events;

public class PauseEvent {
}
