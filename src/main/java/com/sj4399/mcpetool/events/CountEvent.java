/*
 * Wraps one public, mutable int count given at construction.
 */
package com.sj4399.mcpetool.events;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
