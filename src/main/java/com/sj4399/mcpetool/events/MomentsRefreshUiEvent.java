package com.sj4399.mcpetool.events;

/**
 * Asks the moments home to redraw; carries nothing but its type.
 */
public class MomentsRefreshUiEvent {
}
