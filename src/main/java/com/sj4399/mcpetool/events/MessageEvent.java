/*
 * Wraps one public, mutable message string given at construction.
 */
package com.sj4399.mcpetool.events;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
