/*
 * Named tag holding one double; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class DoubleTag extends NamedTag{

    private final double value;

    public DoubleTag(String name, double value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getDouble();
    }

    public Double getDouble() {
        return value;
    }

    public String toString(){
        return Double.toString(value);
    }
}
