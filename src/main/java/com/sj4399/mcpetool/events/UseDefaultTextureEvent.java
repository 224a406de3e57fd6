package com.sj4399.mcpetool.events;

/**
 * Asks the local texture list to switch back to the default textures.
 */
public class UseDefaultTextureEvent {
}
