/*
 * Carries no fields; only its type is meaningful to receivers.
 */
package com.sj4399.mcpetool.events;

public class FinishEvent {
}
