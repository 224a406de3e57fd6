/*
 * Named tag holding one long; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class LongTag extends NamedTag{

    private final long value;

    public LongTag(String name, long value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getLong();
    }

    public Long getLong() {
        return value;
    }

    public String toString(){
        return Long.toString(value);
    }
}
