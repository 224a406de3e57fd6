package com.sj4399.mcpetool.events;

/**
 * Holds a key and a value. Both are public and may be null.
 */
public class StringPairEvent {
    public String key;
    public String value;

    public StringPairEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
