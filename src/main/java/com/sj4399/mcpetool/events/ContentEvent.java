/*
 * Wraps one public text string, supplied to the constructor as message.
 */
package com.sj4399.mcpetool.events;

public class ContentEvent {
    public String text;

    public ContentEvent(String message) {
        this.text = message;
    }
}
