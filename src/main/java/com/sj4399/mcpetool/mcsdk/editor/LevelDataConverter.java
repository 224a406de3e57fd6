/*
 * Converts between a level.dat file and a Level object. read parses the 8-byte header and the NBT
 * root, copies the known values into Level, and keeps the root tag in it. write starts from a copy
 * of that root, puts the current values over the old tags, encodes the tree in memory to learn its
 * length, and then writes the header and body. A Level must come from read before it can be
 * written, because write needs its root tag and version.
 */
package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;
import com.sj4399.mcpetool.nbt.ByteTag;
import com.sj4399.mcpetool.nbt.CompoundTag;
import com.sj4399.mcpetool.nbt.FloatTag;
import com.sj4399.mcpetool.nbt.IntTag;
import com.sj4399.mcpetool.nbt.ListTag;
import com.sj4399.mcpetool.nbt.LongTag;
import com.sj4399.mcpetool.nbt.NamedTag;
import com.sj4399.mcpetool.nbt.NbtConstants;
import com.sj4399.mcpetool.nbt.NbtInputStream;
import com.sj4399.mcpetool.nbt.NbtOutputStream;
import com.sj4399.mcpetool.nbt.ShortTag;
import com.sj4399.mcpetool.nbt.StringTag;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes a level.dat: an 8-byte header (storage version and length, little-endian)
 * followed by the little-endian NBT root compound. Writing keeps every tag that was read and
 * replaces LevelName, GameType, the spawn point, Time and the player's Pos, Inventory, PlayerLevel
 * and abilities.
 */
public class LevelDataConverter {

    public static Level read(File file) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        NbtInputStream nbtIn = null;
        try {
            // DataInputStream reads big-endian, so reverseBytes gives the little-endian value:
            // bytes 03 00 00 00 read as 0x03000000 and turn into 3.
            int version = Integer.reverseBytes(in.readInt());
            // The stored length is skipped; the NBT reader ends at the close of the root compound.
            in.readInt();
            nbtIn = new NbtInputStream(in);
            // A root that is not a compound throws ClassCastException, and the stream is still
            // closed by the finally block.
            CompoundTag root = (CompoundTag) nbtIn.readTag();
            Map<String, NamedTag> children = root.getChildren();
            Level level = new Level(version, root);
            NamedTag name = children.get("LevelName");
            // A missing or differently typed tag gives an empty name or game type 0 instead of
            // failing.
            level.setLevelName(name instanceof StringTag ? ((StringTag) name).getString() : "");
            NamedTag gameType = children.get("GameType");
            level.setGameType(gameType instanceof IntTag ? ((IntTag) gameType).getInt() : 0);
            level.setSpawnX(numberOf(children.get("SpawnX")));
            level.setSpawnY(numberOf(children.get("SpawnY")));
            level.setSpawnZ(numberOf(children.get("SpawnZ")));
            NamedTag time = children.get("Time");
            // Time accepts any numeric tag, so an int or a long Time is read as a long either way.
            level.setTime(time == null || !(time.getValue() instanceof Number) ? 0 : ((Number) time.getValue()).longValue());
            NamedTag player = children.get("Player");
            if (player instanceof CompoundTag) {
                // Without a Player compound, the Level keeps a null player.
                level.setPlayer(readPlayer(((CompoundTag) player).getChildren()));
            }
            return level;
        } finally {
            // Only one stream is closed: the NBT stream once it exists, otherwise the raw file
            // stream.
            if (nbtIn != null) {
                nbtIn.close();
            } else {
                in.close();
            }
        }
    }

    private static Player readPlayer(Map<String, NamedTag> tags) {
        Player player = new Player();
        NamedTag pos = tags.get("Pos");
        // Pos is used only when it has exactly three entries; otherwise the player sits at 0, 0,
        // 0. Any entry that is not a float tag reads as 0.
        if (pos instanceof ListTag && ((ListTag) pos).getChildren().size() == 3) {
            List<NamedTag> xyz = ((ListTag) pos).getChildren();
            player.setLocation(new Vector3f(floatOf(xyz.get(0)), floatOf(xyz.get(1)), floatOf(xyz.get(2))));
        } else {
            player.setLocation(new Vector3f(0, 0, 0));
        }
        NamedTag level = tags.get("PlayerLevel");
        player.setPlayerLevel(level instanceof IntTag ? ((IntTag) level).getInt() : 0);
        NamedTag inventory = tags.get("Inventory");
        List<InventorySlot> slots = new ArrayList<>();
        if (inventory instanceof ListTag) {
            for (NamedTag item : ((ListTag) inventory).getChildren()) {
                // Entries that are not compounds are skipped, so the slot list may be shorter than
                // the tag list.
                if (!(item instanceof CompoundTag)) {
                    continue;
                }
                Map<String, NamedTag> values = ((CompoundTag) item).getChildren();
                InventorySlot slot = new InventorySlot();
                slot.setSlot((byte) numberOf(values.get("Slot")));
                // Count is a signed byte in the file; & 0xff turns it into 0 to 255, so a stored
                // -1 becomes 255.
                slot.setContents(new ItemStack((short) numberOf(values.get("id")),
                        (short) numberOf(values.get("Damage")), numberOf(values.get("Count")) & 0xff));
                slots.add(slot);
            }
        }
        player.setInventory(slots);
        NamedTag abilities = tags.get("abilities");
        // Without an abilities compound, the three flags keep whatever a new Player holds.
        if (abilities instanceof CompoundTag) {
            Map<String, NamedTag> values = ((CompoundTag) abilities).getChildren();
            player.getAbilities().mayFly = numberOf(values.get("mayfly")) != 0;
            player.getAbilities().flying = numberOf(values.get("flying")) != 0;
            player.getAbilities().invulnerable = numberOf(values.get("invulnerable")) != 0;
        }
        return player;
    }

    private static float floatOf(NamedTag tag) {
        return tag instanceof FloatTag ? ((FloatTag) tag).getFloat() : 0;
    }

    private static int numberOf(NamedTag tag) {
        // Null or non-numeric tags give 0; a long value is cut to its low 32 bits by intValue.
        return tag == null || !(tag.getValue() instanceof Number) ? 0 : ((Number) tag.getValue()).intValue();
    }

    public static void write(Level level, File file) throws IOException {
        // The root's children are copied, so the tag kept in Level is not changed by writing.
        Map<String, NamedTag> children = new LinkedHashMap<>(level.getTag().getChildren());
        children.put("LevelName", new StringTag("LevelName", level.getLevelName()));
        children.put("GameType", new IntTag("GameType", level.getGameType()));
        children.put("SpawnX", new IntTag("SpawnX", level.getSpawnX()));
        children.put("SpawnY", new IntTag("SpawnY", level.getSpawnY()));
        children.put("SpawnZ", new IntTag("SpawnZ", level.getSpawnZ()));
        children.put("Time", new LongTag("Time", level.getTime()));
        NamedTag oldPlayer = children.get("Player");
        // The Player tag is rebuilt only when the Level has a player and the file had a Player
        // compound; otherwise the old tag is written as it was read.
        if (level.getPlayer() != null && oldPlayer instanceof CompoundTag) {
            children.put("Player", writePlayer(level.getPlayer(), ((CompoundTag) oldPlayer).getChildren()));
        }
        // The tree is encoded in memory first because the header needs its length. The file is
        // opened only afterwards, so a failed encode leaves it untouched.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        NbtOutputStream nbtOut = new NbtOutputStream(bytes);
        nbtOut.writeTag(new CompoundTag(level.getTag().getName(), children));
        nbtOut.close();

        OutputStream out = new FileOutputStream(file);
        try {
            out.write(littleEndian(level.getStorageVersion()));
            out.write(littleEndian(bytes.size()));
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }

    private static CompoundTag writePlayer(Player player, Map<String, NamedTag> oldTags) {
        // Starting from the old tags keeps every player value this class does not know about.
        Map<String, NamedTag> tags = new LinkedHashMap<>(oldTags);
        Vector3f location = player.getLocation();
        if (location != null) {
            tags.put("Pos", new ListTag("Pos", NbtConstants.TYPE_FLOAT, Arrays.<NamedTag>asList(
                    new FloatTag("", location.getX()), new FloatTag("", location.getY()), new FloatTag("", location.getZ()))));
        }
        tags.put("PlayerLevel", new IntTag("PlayerLevel", player.getPlayerLevel()));
        // SpawnY and BedPositionY are written only when the Player holds a value; a null leaves
        // the old tag in place.
        if (player.getSpawnY() != null) {
            tags.put("SpawnY", new IntTag("SpawnY", player.getSpawnY()));
        }
        if (player.getBedPositionY() != null) {
            tags.put("BedPositionY", new IntTag("BedPositionY", player.getBedPositionY()));
        }
        List<NamedTag> items = new ArrayList<>();
        // The inventory list is built anew from the player's slots, so a slot removed from the
        // Player disappears from the file.
        for (InventorySlot slot : player.getInventory()) {
            ItemStack stack = slot.getContents();
            Map<String, NamedTag> item = new LinkedHashMap<>();
            item.put("Slot", new ByteTag("Slot", slot.getSlot()));
            item.put("id", new ShortTag("id", stack.getId()));
            item.put("Damage", new ShortTag("Damage", stack.getDurability()));
            // The amount is cut to a byte: 200 is stored as -56, which read turns back into 200
            // via & 0xff.
            item.put("Count", new ByteTag("Count", (byte) stack.getAmount()));
            items.add(new CompoundTag("", item));
        }
        tags.put("Inventory", new ListTag("Inventory", NbtConstants.TYPE_COMPOUND, items));
        NamedTag oldAbilities = oldTags.get("abilities");
        // Other ability tags of the old compound are kept; only the three flags are set.
        Map<String, NamedTag> abilities = oldAbilities instanceof CompoundTag
                ? new LinkedHashMap<>(((CompoundTag) oldAbilities).getChildren()) : new LinkedHashMap<String, NamedTag>();
        abilities.put("mayfly", new ByteTag("mayfly", (byte) (player.getAbilities().mayFly ? 1 : 0)));
        abilities.put("flying", new ByteTag("flying", (byte) (player.getAbilities().flying ? 1 : 0)));
        abilities.put("invulnerable", new ByteTag("invulnerable", (byte) (player.getAbilities().invulnerable ? 1 : 0)));
        tags.put("abilities", new CompoundTag("abilities", abilities));
        return new CompoundTag("Player", tags);
    }

    private static byte[] littleEndian(int value) {
        // The low byte comes first: 258 (0x102) gives 02 01 00 00.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
