/*
 * Exposes a private int count through a getter and has no setter.
 */
package com.sj4399.mcpetool.events;

public class CountHolder {
    private int count;

    public int getCount() {
        return count;
    }
}
