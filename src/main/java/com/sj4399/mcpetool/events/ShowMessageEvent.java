package com.sj4399.mcpetool.events;

/**
 * Carries a message for the screen on top to show.
 */
public class ShowMessageEvent {
    public String message;

    public ShowMessageEvent(String message) {
        this.message = message;
    }
}
