package com.sj4399.mcpetool.events;

/**
 * Carries the name and directory path of the local texture pack the user picked.
 */
public class TextureSelectedEvent {
    public String name;
    public String path;

    public TextureSelectedEvent(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
