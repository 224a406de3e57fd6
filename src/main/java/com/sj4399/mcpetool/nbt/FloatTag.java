/*
 * Named tag holding one float; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class FloatTag extends NamedTag{

    private final float value;

    public FloatTag(String name, float value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getFloat();
    }

    public Float getFloat() {
        return value;
    }

    public String toString(){
        return Float.toString(value);
    }
}
