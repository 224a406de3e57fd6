/*
 * Holds one boolean set in the constructor and read through getEnabled.
 */
package com.sj4399.mcpetool.events;

public class SwitchEvent {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public SwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
