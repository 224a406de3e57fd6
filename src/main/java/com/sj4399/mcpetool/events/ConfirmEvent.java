/*
 * Carries nothing but its own type, with no fields or methods.
 */
package com.sj4399.mcpetool.events;

public class ConfirmEvent {
}
