package com.sj4399.mcpetool.events;

/**
 * Posted after a texture row changed, so texture lists redraw.
 */
public class TextureRefreshEvent {
}
