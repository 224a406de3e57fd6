/*
 * Has no fields; only its type has meaning.
 */
package com.sj4399.mcpetool.events;

public class UpdateEvent {
}
