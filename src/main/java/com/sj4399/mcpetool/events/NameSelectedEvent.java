/*
 * Pairs a name with a selected flag. Both fields are package-private, so code in the same package
 * can change them after construction.
 */
package com.sj4399.mcpetool.events;

public class NameSelectedEvent {
    String name;
    boolean selected;

    public NameSelectedEvent(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return this.selected;
    }
}
