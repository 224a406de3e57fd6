/*
 * Fixes the numeric type ids that NbtInputStream switches on and NbtOutputStream writes, and maps
 * a tag object to its id.
 */
package com.sj4399.mcpetool.nbt;

/**
 * NBT tag type ids.
 */
public final class NbtConstants {
    /**
     * Ends a compound; typeOf also returns it for a null tag or one of no listed class.
     */
    public static final int TYPE_END = 0;
    public static final int TYPE_BYTE = 1;
    public static final int TYPE_SHORT = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_LONG = 4;
    public static final int TYPE_FLOAT = 5;
    public static final int TYPE_DOUBLE = 6;
    public static final int TYPE_BYTE_ARRAY = 7;
    public static final int TYPE_STRING = 8;
    public static final int TYPE_LIST = 9;
    public static final int TYPE_COMPOUND = 10;
    public static final int TYPE_INT_ARRAY = 11;

    private NbtConstants() {
    }

    /** The type id of a tag. */
    public static int typeOf(NamedTag tag) {
        // The first matching instanceof wins, so a class extending one of these tag classes gets
        // the id of the earlier check.
        if (tag instanceof ByteTag) return TYPE_BYTE;
        if (tag instanceof ShortTag) return TYPE_SHORT;
        if (tag instanceof IntTag) return TYPE_INT;
        if (tag instanceof LongTag) return TYPE_LONG;
        if (tag instanceof FloatTag) return TYPE_FLOAT;
        if (tag instanceof DoubleTag) return TYPE_DOUBLE;
        if (tag instanceof ByteArrayTag) return TYPE_BYTE_ARRAY;
        if (tag instanceof StringTag) return TYPE_STRING;
        if (tag instanceof ListTag) return TYPE_LIST;
        if (tag instanceof CompoundTag) return TYPE_COMPOUND;
        if (tag instanceof IntArrayTag) return TYPE_INT_ARRAY;
        return TYPE_END;
    }
}
