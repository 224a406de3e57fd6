package com.sj4399.mcpetool.events;

/**
 * Asks the texture search list to redraw; carries nothing but its type.
 */
public class TextureListChangedEvent {
}
