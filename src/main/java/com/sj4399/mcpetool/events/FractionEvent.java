/*
 * Carries one float fraction set in the constructor; no range is enforced.
 */
package com.sj4399.mcpetool.events;

public class FractionEvent {
    private float fraction;

    public FractionEvent(float fraction) {
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }
}
