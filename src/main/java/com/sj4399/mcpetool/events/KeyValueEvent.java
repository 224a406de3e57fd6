package com.sj4399.mcpetool.events;

/**
 * Same shape as StringPairEvent (two strings), but a separate type that is not interchangeable with it.
 */
public class KeyValueEvent {
    public String key;
    public String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
