package com.sj4399.mcpetool.events;

/**
 * Posted when the local texture tab was selected; carries nothing but its type.
 */
public class TextureTabSelectedEvent {
}
