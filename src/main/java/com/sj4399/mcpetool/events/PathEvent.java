/*
 * Wraps one public, mutable path string set at construction.
 */
package com.sj4399.mcpetool.events;

public class PathEvent {
    public String path;

    public PathEvent(String path) {
        this.path = path;
    }
}
