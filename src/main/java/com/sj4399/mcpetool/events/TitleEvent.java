/*
 * Wraps one public, mutable title string set at construction.
 */
package com.sj4399.mcpetool.events;

public class TitleEvent {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
