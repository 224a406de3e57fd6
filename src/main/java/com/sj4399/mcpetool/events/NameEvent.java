/*
 * A final class wrapping one name string, readable only through getName.
 */
package com.sj4399.mcpetool.events;

public final class NameEvent {
    private String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
