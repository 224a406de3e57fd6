/*
 * A data-free type; receivers distinguish it purely by its class.
 */
package com.sj4399.mcpetool.events;

public class ClearEvent {
}
