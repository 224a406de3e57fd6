/*
 * The constructor sets a single boolean once, and no setter changes it afterwards.
 */
package com.sj4399.mcpetool.events;

/**
 * Carries one flag, read with isEnabled().
 */
public class FlagLogEvent {
    /**
     * Set to the string "FlagLogEvent" when the class loads.
     */
    private static final String TAG = FlagLogEvent.class.getSimpleName();
    private boolean enabled;

    public FlagLogEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
