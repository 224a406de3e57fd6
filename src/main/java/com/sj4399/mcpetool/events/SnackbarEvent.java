package com.sj4399.mcpetool.events;

/**
 * Carries a text to show in a snackbar.
 */
public class SnackbarEvent {
    public String text;

    public SnackbarEvent(String text) {
        this.text = text;
    }
}
