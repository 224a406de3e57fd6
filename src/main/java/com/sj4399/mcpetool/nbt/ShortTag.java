/*
 * Named tag holding one short; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class ShortTag extends NamedTag{

    private final short value;

    public ShortTag(String name, short value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getShort();
    }

    public Short getShort() {
        return value;
    }

    public String toString(){
        return Short.toString(value);
    }
}
