/*
 * A data-free class recognised solely by its type.
 */
package com.sj4399.mcpetool.events;

public class StopEvent {
}
