/*
 * Wraps one public, mutable url string given at construction.
 */
package com.sj4399.mcpetool.events;

public class UrlEvent {
    public String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
