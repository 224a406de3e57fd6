package com.sj4399.mcpetool.events;

/**
 * Tells whether the "back to top" button should be shown.
 */
public class ShowToTopEvent {
    public boolean show;

    public ShowToTopEvent(boolean show) {
        this.show = show;
    }
}
