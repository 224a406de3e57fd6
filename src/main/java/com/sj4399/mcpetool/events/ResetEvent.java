/*
 * Carries no data; receivers dispatch on the class alone.
 */
package com.sj4399.mcpetool.events;

public class ResetEvent {
}
