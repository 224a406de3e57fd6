/*
 * Converts a CuboidClipboard to and from a gzip-compressed NBT file through NbtInputStream and
 * NbtOutputStream. read checks that the root is a compound, takes the three dimensions as shorts
 * and the Blocks and Data arrays, and fails with IOException when any of them is missing or is
 * another tag type. save writes the same names plus a Materials string that read never uses. A
 * saved file begins with the compound named Schematic: 0A, then 09 00, then the byte of 'S'. Byte
 * 3 is nonzero, so NbtInputStream skips no header.
 */
package com.sj4399.mcpetool.mcsdk.editor.nbt.schematic;

import com.sj4399.mcpetool.mcsdk.editor.geo.CuboidClipboard;
import com.sj4399.mcpetool.nbt.ByteArrayTag;
import com.sj4399.mcpetool.nbt.CompoundTag;
import com.sj4399.mcpetool.nbt.NamedTag;
import com.sj4399.mcpetool.nbt.NbtInputStream;
import com.sj4399.mcpetool.nbt.NbtOutputStream;
import com.sj4399.mcpetool.nbt.ShortTag;
import com.sj4399.mcpetool.nbt.StringTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Schematic files: a gzipped NBT compound "Schematic" with the box's Width, Height and Length and
 * its Blocks and Data arrays.
 */
public final class SchematicIO {

    private SchematicIO() {
    }

    public static CuboidClipboard read(File file) throws IOException {
        FileInputStream fileIn = new FileInputStream(file);
        NbtInputStream in;
        try {
            in = new NbtInputStream(new GZIPInputStream(fileIn));
        } catch (IOException e) {
            // If the data has no gzip header, the constructor throws before in is assigned, so the
            // file stream is closed here or it would stay open.
            fileIn.close();
            throw e;
        }
        try {
            NamedTag root = in.readTag();
            if (!(root instanceof CompoundTag)) {
                throw new IOException("not a schematic: " + file);
            }
            Map<String, NamedTag> tags = ((CompoundTag) root).getChildren();
            return new CuboidClipboard(shortValue(tags, "Width"), shortValue(tags, "Height"), shortValue(tags, "Length"),
                    bytes(tags, "Blocks"), bytes(tags, "Data"));
        } finally {
            // Closing in also closes the gzip and file streams it wraps.
            in.close();
        }
    }

    public static void save(CuboidClipboard clipboard, File file) throws IOException {
        // LinkedHashMap keeps insertion order, so the file lists Width, Height, Length, Materials,
        // Blocks, then Data.
        Map<String, NamedTag> tags = new LinkedHashMap<>();
        tags.put("Width", new ShortTag("Width", (short) clipboard.getWidth()));
        tags.put("Height", new ShortTag("Height", (short) clipboard.getHeight()));
        tags.put("Length", new ShortTag("Length", (short) clipboard.getLength()));
        tags.put("Materials", new StringTag("Materials", "Alpha"));
        tags.put("Blocks", new ByteArrayTag("Blocks", clipboard.getBlocks()));
        tags.put("Data", new ByteArrayTag("Data", clipboard.getData()));
        NbtOutputStream out = new NbtOutputStream(new GZIPOutputStream(new FileOutputStream(file)));
        try {
            out.writeTag(new CompoundTag("Schematic", tags));
        } finally {
            // Closing finishes the gzip trailer; without it the file cannot be read back.
            out.close();
        }
    }

    private static int shortValue(Map<String, NamedTag> tags, String name) throws IOException {
        NamedTag tag = tags.get(name);
        if (!(tag instanceof ShortTag)) {
            throw new IOException("schematic without " + name);
        }
        return ((ShortTag) tag).getShort();
    }

    private static byte[] bytes(Map<String, NamedTag> tags, String name) throws IOException {
        NamedTag tag = tags.get(name);
        if (!(tag instanceof ByteArrayTag)) {
            throw new IOException("schematic without " + name);
        }
        return ((ByteArrayTag) tag).getBytes();
    }
}
