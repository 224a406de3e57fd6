/*
 * Decodes one NBT tree by recursive descent. readTag reads a type byte and a name, and readPayload
 * builds the value for that type. A compound calls readTag again until an End tag; a list calls
 * readPayload for unnamed children. Each multi-byte number is read big-endian by DataInputStream
 * and then byte-reversed, so it is taken as little-endian. The constructor peeks at the first
 * bytes to decide whether to skip a header before any tag is read.
 */
package com.sj4399.mcpetool.nbt;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads NBT in the little-endian form the game uses. The 8-byte header of a level.dat (storage
 * version and length) is skipped when present.
 */
public class NbtInputStream implements Closeable {

    private final DataInputStream in;

    public NbtInputStream(InputStream is) throws IOException {
        BufferedInputStream buffered = new BufferedInputStream(is);
        // A mark limit of 8 lets reset return after the four-byte peek, so skip or the tag reader
        // sees those bytes again.
        buffered.mark(8);
        byte[] head = new byte[4];
        int read = buffered.read(head);
        buffered.reset();
        // A bare file starts with a compound (10) whose name length or first child type follows;
        // otherwise the first four bytes are the storage version of a level.dat header.
        if (read == 4 && !(head[0] == NbtConstants.TYPE_COMPOUND && head[3] != 0)) {
            // For example, a storage version of 10 begins 0A 00 00 00. head[0] is 10 but head[3]
            // is 0, so the header is still skipped.
            long skipped = buffered.skip(8);
            if (skipped != 8) {
                throw new IOException("truncated level.dat header");
            }
        }
        in = new DataInputStream(buffered);
    }

    /** Reads one named tag, normally the root compound. */
    public NamedTag readTag() throws IOException {
        int type = in.readUnsignedByte();
        // An End tag has no name, and the compound loop in readPayload stops on it.
        if (type == NbtConstants.TYPE_END) {
            return new EndTag();
        }
        return readPayload(type, readString());
    }

    private NamedTag readPayload(int type, String name) throws IOException {
        switch (type) {
            case NbtConstants.TYPE_BYTE:
                return new ByteTag(name, in.readByte());
            case NbtConstants.TYPE_SHORT:
                return new ShortTag(name, Short.reverseBytes(in.readShort()));
            case NbtConstants.TYPE_INT:
                return new IntTag(name, Integer.reverseBytes(in.readInt()));
            case NbtConstants.TYPE_LONG:
                return new LongTag(name, Long.reverseBytes(in.readLong()));
            case NbtConstants.TYPE_FLOAT:
                return new FloatTag(name, Float.intBitsToFloat(Integer.reverseBytes(in.readInt())));
            case NbtConstants.TYPE_DOUBLE:
                return new DoubleTag(name, Double.longBitsToDouble(Long.reverseBytes(in.readLong())));
            case NbtConstants.TYPE_BYTE_ARRAY: {
                byte[] bytes = new byte[readLength()];
                in.readFully(bytes);
                return new ByteArrayTag(name, bytes);
            }
            case NbtConstants.TYPE_STRING:
                return new StringTag(name, readString());
            case NbtConstants.TYPE_LIST: {
                int childType = in.readUnsignedByte();
                int length = readLength();
                List<NamedTag> children = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    // List children carry no type byte and no name; all of them share childType. A
                    // nonempty list of type 0 fails in the default branch.
                    children.add(readPayload(childType, ""));
                }
                return new ListTag(name, childType, children);
            }
            case NbtConstants.TYPE_COMPOUND: {
                Map<String, NamedTag> children = new LinkedHashMap<>();
                NamedTag child;
                while (!((child = readTag()) instanceof EndTag)) {
                    // A repeated name replaces the earlier child but keeps its first position.
                    // Insertion order is kept, so NbtOutputStream writes children back in file
                    // order.
                    children.put(child.getName(), child);
                }
                return new CompoundTag(name, children);
            }
            case NbtConstants.TYPE_INT_ARRAY: {
                int[] ints = new int[readLength()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = Integer.reverseBytes(in.readInt());
                }
                return new IntArrayTag(name, ints);
            }
            default:
                throw new IOException("invalid tag type " + type);
        }
    }

    private int readLength() throws IOException {
        int length = Integer.reverseBytes(in.readInt());
        // Without this check a negative count would throw NegativeArraySizeException rather than
        // IOException.
        if (length < 0) {
            throw new IOException("negative length " + length);
        }
        return length;
    }

    private String readString() throws IOException {
        // The length is unsigned 16-bit: FF FF gives 65535, not -1.
        byte[] bytes = new byte[Short.reverseBytes(in.readShort()) & 0xffff];
        in.readFully(bytes);
        return new String(bytes, NamedTag.charset);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
