package com.sj4399.mcpetool.events;

/**
 * Posted after a texture pack was put in use, so open texture lists redraw.
 */
public class TextureUsedEvent {
}
