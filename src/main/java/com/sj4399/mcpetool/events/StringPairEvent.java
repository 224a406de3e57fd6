package com.sj4399.mcpetool.events;

/**
 * Holds two strings, first and second. Both are public and may be null.
 */
public class StringPairEvent {
    public String first;
    public String second;

    public StringPairEvent(String key, String value) {
        this.first = key;
        this.second = value;
    }
}
