/*
 * Holds numeric entity ids for one game build, picked once when the class loads. Every field
 * starts at -1, and the static block fills it from one of two tables according to
 * McVersion.baseVersion: one for 1600 and above, the other for anything lower. The fields are
 * public, static and not final, so callers read them directly and any code can overwrite them; -1
 * means the active table gives that kind no id.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.modpe;

import com.sj4399.comm.library.mcpe.McVersion;

public class EntityType {
    /**
     * Initial value kept by any field the chosen branch skips; under the lower-version table this
     * holds for eight kinds, this one included.
     */
    public static int CAMERA_TRIPOD = -1;
    public static int HORSE = -1;
    public static int ZOMBIE_VILLAGER = -1;
    public static int HOPPER_MINECART = -1;
    public static int TNT_MINECART = -1;
    public static int CHEST_MINECART = -1;
    public static int BLAZE = -1;
    public static int BOAT = -1;
    public static int ENDER_PEARL = -1;
    public static int FIREBALL = -1;
    public static int LAVA_SLIME = -1;
    public static int LIGHTNING_BOLT = -1;
    public static int MUSHROOM_COW = -1;
    public static int PAINTING = -1;
    public static int SNOW_GOLEM = -1;
    public static int SNOWBALL = -1;
    public static int THROWN_POTION = -1;
    public static int FALLING_BLOCK = -1;
    public static int ITEM = -1;
    public static int FISHING_HOOK = -1;
    public static int PRIMED_TNT = -1;
    public static int EXPERIENCE_POTION = -1;
    public static int EXPERIENCE_ORB = -1;
    public static int ARROW = -1;
    public static int WOLF = -1;
    public static int PIG_ZOMBIE = -1;
    public static int MINECART = -1;
    public static int PLAYER = -1;
    public static int VILLAGER = -1;
    public static int IRON_GOLEM = -1;
    public static int OCELOT = -1;
    public static int EGG = -1;
    public static int WITCH = -1;
    public static int SKELETON = -1;
    public static int PIG = -1;
    public static int SLIME = -1;
    public static int ENDERMAN = -1;
    public static int SILVERFISH = -1;
    public static int CAVE_SPIDER = -1;
    public static int COW = -1;
    public static int CHICKEN = -1;
    public static int GHAST = -1;
    public static int BAT = -1;
    public static int SPIDER = -1;
    public static int SHEEP = -1;
    public static int RABBIT = -1;
    public static int SQUID = -1;
    public static int CREEPER = -1;
    public static int ZOMBIE = -1;
    public static int SMALL_FIREBALL = -1;

    static {
        // Runs once, at class initialisation, so McVersion.baseVersion must already hold its value
        // when EntityType is first touched; changing it later does not redo this choice. A value
        // of exactly 1600 takes this branch.
        if (McVersion.baseVersion >= 1600) {
            // Ids 64 to 95 for items, projectiles and similar kinds match the lower-version table
            // for every field both tables set, for example ITEM 64 and ARROW 80.
            ITEM = 64;
            PRIMED_TNT = 65;
            FALLING_BLOCK = 66;
            EXPERIENCE_POTION = 68;
            EXPERIENCE_ORB = 69;
            FISHING_HOOK = 77;
            ARROW = 80;
            SNOWBALL = 81;
            EGG = 82;
            PAINTING = 83;
            FIREBALL = 85;
            THROWN_POTION = 86;
            ENDER_PEARL = 87;
            BOAT = 90;
            LIGHTNING_BOLT = 93;
            SMALL_FIREBALL = 94;
            CAMERA_TRIPOD = 95;

            // From here on the ids differ from the lower table, for example PLAYER is 319 here and
            // 63 below, so values taken under one version cannot be reused under the other.
            PLAYER = 319;

            VILLAGER = 783;
            IRON_GOLEM = 788;
            SNOW_GOLEM = 789;

            CREEPER = 2849;
            SLIME = 2853;
            ENDERMAN = 2854;
            GHAST = 2857;
            LAVA_SLIME = 2858;
            BLAZE = 2859;
            WITCH = 2861;

            CHICKEN = 4874;
            COW = 4875;
            PIG = 4876;
            SHEEP = 4877;
            MUSHROOM_COW = 4880;
            RABBIT = 4882;

            SQUID = 8977;

            WOLF = 21262;
            OCELOT = 21270;

            BAT = 33043;

            PIG_ZOMBIE = 68388;

            ZOMBIE = 199456;
            ZOMBIE_VILLAGER = 199468;

            SPIDER = 264995;
            SILVERFISH = 264999;
            CAVE_SPIDER = 265000;

            // Minecart ids change too: plain MINECART is 524372 here and 84 below, and the hopper,
            // TNT and chest variants exist only in this table.
            MINECART = 524372;
            HOPPER_MINECART = 524384;
            TNT_MINECART = 524385;
            CHEST_MINECART = 524386;

            SKELETON = 1116962;

            HORSE = 2118423;
        } else {
            // The older table assigns 42 of the 50 fields, so CAMERA_TRIPOD, HORSE, ENDER_PEARL,
            // WITCH, RABBIT and the hopper, TNT and chest minecarts keep -1 and a caller reading
            // them gets -1.
            ARROW = 80;
            BAT = 19;
            BLAZE = 43;
            BOAT = 90;
            CAVE_SPIDER = 40;
            CHICKEN = 10;
            COW = 11;
            CREEPER = 33;
            EGG = 82;
            ENDERMAN = 38;
            EXPERIENCE_ORB = 69;
            EXPERIENCE_POTION = 68;
            FALLING_BLOCK = 66;
            FIREBALL = 85;
            FISHING_HOOK = 77;
            ITEM = 64;
            GHAST = 41;
            IRON_GOLEM = 20;
            LAVA_SLIME = 42;
            LIGHTNING_BOLT = 93;
            MINECART = 84;
            MUSHROOM_COW = 16;
            OCELOT = 22;
            PAINTING = 83;
            PIG = 12;
            PIG_ZOMBIE = 36;
            PLAYER = 63;
            PRIMED_TNT = 65;
            SHEEP = 13;
            SILVERFISH = 39;
            SKELETON = 34;
            SLIME = 37;
            SMALL_FIREBALL = 94;
            SNOWBALL = 81;
            SNOW_GOLEM = 21;
            SPIDER = 35;
            SQUID = 17;
            THROWN_POTION = 86;
            VILLAGER = 15;
            WOLF = 14;
            ZOMBIE = 32;
            ZOMBIE_VILLAGER = 44;
        }
    }
}
