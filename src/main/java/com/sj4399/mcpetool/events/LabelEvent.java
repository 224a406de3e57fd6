/*
 * label is public and is also exposed by getLabel; setLabel returns this for chaining.
 */
package com.sj4399.mcpetool.events;

public class LabelEvent {
    public String label;

    public LabelEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return this.label;
    }
}
