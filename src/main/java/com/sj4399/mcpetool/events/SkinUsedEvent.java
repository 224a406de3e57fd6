package com.sj4399.mcpetool.events;

/**
 * Posted after a skin was put on, so open skin lists redraw.
 */
public class SkinUsedEvent {
}
