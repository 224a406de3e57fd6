/*
 * Marker tag with an empty name and a null value.
 */
package com.sj4399.mcpetool.nbt;

public final class EndTag extends NamedTag {

    public EndTag() {
        super("");
    }

    @Override
    public final Object getValue() {
        return null;
    }

}
