package com.sj4399.mcpetool.events;

/**
 * The flag has no getter, so only the event's type can be observed.
 */
public class FlagLogEvent {
    private static final String TAG = FlagLogEvent.class.getSimpleName();
    private boolean enabled;

    public FlagLogEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
