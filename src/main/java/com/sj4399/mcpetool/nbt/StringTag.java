/*
 * Named tag holding a string; toString returns a new String with the same text, without the name.
 */
package com.sj4399.mcpetool.nbt;

public class StringTag extends NamedTag{

    private final String value;

    public StringTag(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getString();
    }

    public String getString() {
        return value;
    }

    public String toString(){
        return new String(value);
    }

}
