/*
 * Carries no data; a receiver can act only on its type.
 */
package com.sj4399.mcpetool.events;

public class BackEvent {
}
