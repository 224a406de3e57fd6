/*
 * Encodes a tag tree as the reverse of NbtInputStream. writeTag emits the type byte from
 * NbtConstants.typeOf, then the name and payload, and writePayload recurses into lists and
 * compounds. Each number is byte-reversed before DataOutputStream writes it big-endian, so it
 * lands little-endian. For example, short 5 becomes 0x0500 and is written as 05 00.
 */
package com.sj4399.mcpetool.nbt;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes NBT in the little-endian form the game uses (no level.dat header).
 */
public class NbtOutputStream implements Closeable {

    private final DataOutputStream out;

    public NbtOutputStream(OutputStream os) {
        out = new DataOutputStream(os);
    }

    public void writeTag(NamedTag tag) throws IOException {
        int type = NbtConstants.typeOf(tag);
        out.writeByte(type);
        if (type != NbtConstants.TYPE_END) {
            // A null name is written as an empty string. A tag that typeOf maps to 0 is written as
            // that single byte, with no name or payload.
            writeString(tag.getName() == null ? "" : tag.getName());
            writePayload(tag);
        }
    }

    private void writePayload(NamedTag tag) throws IOException {
        if (tag instanceof ByteTag) {
            out.writeByte(((ByteTag) tag).getByte());
        } else if (tag instanceof ShortTag) {
            out.writeShort(Short.reverseBytes(((ShortTag) tag).getShort()));
        } else if (tag instanceof IntTag) {
            out.writeInt(Integer.reverseBytes(((IntTag) tag).getInt()));
        } else if (tag instanceof LongTag) {
            out.writeLong(Long.reverseBytes(((LongTag) tag).getLong()));
        } else if (tag instanceof FloatTag) {
            out.writeInt(Integer.reverseBytes(Float.floatToIntBits(((FloatTag) tag).getFloat())));
        } else if (tag instanceof DoubleTag) {
            out.writeLong(Long.reverseBytes(Double.doubleToLongBits(((DoubleTag) tag).getDouble())));
        } else if (tag instanceof ByteArrayTag) {
            byte[] bytes = ((ByteArrayTag) tag).getBytes();
            out.writeInt(Integer.reverseBytes(bytes.length));
            out.write(bytes);
        } else if (tag instanceof StringTag) {
            writeString(((StringTag) tag).getString());
        } else if (tag instanceof ListTag) {
            ListTag list = (ListTag) tag;
            List<NamedTag> children = list.getChildren();
            // The element type byte is taken from the list. Children follow as bare payloads with
            // no type or name, as NbtInputStream reads them.
            out.writeByte(list.getType());
            out.writeInt(Integer.reverseBytes(children.size()));
            for (NamedTag child : children) {
                writePayload(child);
            }
        } else if (tag instanceof CompoundTag) {
            for (NamedTag child : ((CompoundTag) tag).getChildren().values()) {
                writeTag(child);
            }
            // This closing 0 byte is what stops the reader's compound loop.
            out.writeByte(NbtConstants.TYPE_END);
        } else if (tag instanceof IntArrayTag) {
            int[] ints = ((IntArrayTag) tag).getInts();
            out.writeInt(Integer.reverseBytes(ints.length));
            for (int value : ints) {
                out.writeInt(Integer.reverseBytes(value));
            }
        }
    }

    private void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(NamedTag.charset);
        // The length prefix is the byte count in the charset, not the character count.
        out.writeShort(Short.reverseBytes((short) bytes.length));
        out.write(bytes);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
