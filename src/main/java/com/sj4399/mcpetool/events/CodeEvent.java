/*
 * Wraps one public, mutable int code given at construction.
 */
package com.sj4399.mcpetool.events;

public class CodeEvent {
    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
