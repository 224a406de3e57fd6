/*
 * Wraps one public, mutable text string given at construction.
 */
package com.sj4399.mcpetool.events;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
