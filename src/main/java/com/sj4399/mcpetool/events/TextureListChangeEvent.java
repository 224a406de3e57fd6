package com.sj4399.mcpetool.events;

/**
 * Asks texture lists to redraw; carries nothing but its type.
 */
public class TextureListChangeEvent {
}
