package com.sj4399.mcpetool.nbt;

import java.util.Collections;
import java.util.List;

/**
 * Holds unnamed child tags of one type (the NBT type id of the children).
 */
public class ListTag extends NamedTag {

    private final int type;
    private final List<NamedTag> children;

    public ListTag(String name, int type, List<NamedTag> value) {
        super(name);
        this.type = type;
        children = Collections.unmodifiableList(value);
    }

    @Override
    public Object getValue() {
        return getChildren();
    }

    public int getType() {
        return type;
    }

    public List<NamedTag> getChildren() {
        return children;
    }

    public String toString() {
        return "TAG_LIST " + children;
    }
}
