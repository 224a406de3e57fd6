package com.sj4399.mcpetool.events;

/**
 * Asks the lists on screen to scroll to the top; carries nothing but its type.
 */
public class ScrollToTopEvent {
}
