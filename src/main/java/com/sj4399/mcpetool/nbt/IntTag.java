/*
 * Named tag holding one int; getValue returns it boxed, and toString prints only the number,
 * without the name.
 */
package com.sj4399.mcpetool.nbt;

public class IntTag extends NamedTag{

    private final int value;

    public IntTag(String name, int value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return getInt();
    }

    public Integer getInt() {
        return value;
    }

    public String toString(){
        return Integer.toString(value);
    }

}
