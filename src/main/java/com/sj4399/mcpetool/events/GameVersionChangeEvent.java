package com.sj4399.mcpetool.events;

/**
 * Posted when the installed game version changed; carries nothing but its type.
 */
public class GameVersionChangeEvent {
}
