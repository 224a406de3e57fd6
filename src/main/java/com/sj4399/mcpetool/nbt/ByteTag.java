/*
 * Named tag holding one byte; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class ByteTag extends NamedTag{

    private final byte value;

    public ByteTag(String name, byte value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getByte();
    }

    public Byte getByte() {
        return value;
    }

    public String toString(){
        return Byte.toString(value);
    }
}
