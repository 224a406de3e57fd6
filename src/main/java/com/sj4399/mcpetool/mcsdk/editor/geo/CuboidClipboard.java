package com.sj4399.mcpetool.mcsdk.editor.geo;

import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

/**
 * A box of blocks copied out of a world or read from a schematic: width (x), height (y) and
 * length (z), with each block's id and data at index (y * length + z) * width + x.
 */
public class CuboidClipboard {
    private final int width;
    private final int height;
    private final int length;
    private final byte[] blocks;
    private final byte[] data;

    public CuboidClipboard(int width, int height, int length, byte[] blocks, byte[] data) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.blocks = blocks;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLength() {
        return length;
    }

    public byte[] getBlocks() {
        return blocks;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Sets the box's blocks into the world with its corner at pos; with noAir the air blocks (id
     * 0) leave the world's blocks as they are.
     */
    public void place(ChunkManager world, Vector3f pos, boolean noAir) {
        int px = (int) pos.getX();
        int py = (int) pos.getY();
        int pz = (int) pos.getZ();
        for (int y = 0; y < height; y++) {
            for (int z = 0; z < length; z++) {
                for (int x = 0; x < width; x++) {
                    int index = (y * length + z) * width + x;
                    int id = blocks[index] & 0xff;
                    if (noAir && id == 0) {
                        continue;
                    }
                    world.setBlockTypeIdAndData(px + x, py + y, pz + z, id, data[index] & 0xf);
                }
            }
        }
    }
}
