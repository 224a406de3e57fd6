package com.sj4399.mcpetool.events;

/**
 * Asks the local texture list to reset its selection; carries nothing but its type.
 */
public class LocalTextureResetEvent {
}
