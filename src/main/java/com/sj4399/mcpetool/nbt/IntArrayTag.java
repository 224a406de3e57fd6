/*
 * Named tag wrapping an int array, which is stored and returned without copying.
 */
package com.sj4399.mcpetool.nbt;

public class IntArrayTag extends NamedTag {

    private int[] ints;

    @Override
    public Object getValue() {
        return getInts();
    }

    public int[] getInts() {
        return ints;
    }


    /**
     * Leaves both the name and the array null.
     */
    protected IntArrayTag() {
        super(null);
    }

    public IntArrayTag(String name, int[] ints) {
        super(name);
        this.ints = ints;
    }
}
