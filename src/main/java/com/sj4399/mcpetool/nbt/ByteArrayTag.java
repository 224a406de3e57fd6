/*
 * Named tag wrapping a byte array, which is stored and returned as passed in; it prints through
 * NamedTag's name:value form.
 */
package com.sj4399.mcpetool.nbt;

public class ByteArrayTag extends NamedTag {

    private final byte[] bytes;

    public ByteArrayTag(String name, byte[] bytes) {
        super(name);
        this.bytes = bytes;
    }

    @Override
    public Object getValue() {
        return getBytes();
    }

    public byte[] getBytes() {
        return bytes;
    }

}
