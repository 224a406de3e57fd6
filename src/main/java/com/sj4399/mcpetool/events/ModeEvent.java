/*
 * Holds a byte mode, which is zero until setMode is called; setMode returns this for chaining.
 */
package com.sj4399.mcpetool.events;

public class ModeEvent {
    private byte mode;

    public ModeEvent setMode(byte mode) {
        this.mode = mode;
        return this;
    }

    public byte getMode() {
        return mode;
    }
}
