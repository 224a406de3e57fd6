/*
 * Holds one boolean fixed at construction and read back through getEnabled.
 */
package com.sj4399.mcpetool.events;

public class FlagEvent {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
