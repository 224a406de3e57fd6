/*
 * Maps entity kinds to the string resource ids of their display names, in one static table that is
 * filled when the class loads.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * The name (string resource) of each entity type that can be added from the float panel.
 */
public class EntityTypeLocalization {
    /**
     * An EnumMap iterates in the enum's declaration order, whatever the order of the puts. The
     * table holds 25 kinds, CHICKEN through ZOMBIE_VILLAGER except VILLAGER. VILLAGER, every kind
     * from PLAYER on and UNKNOWN are absent, so get returns null for them, and unboxing that null
     * to int throws a NullPointerException.
     */
    public static final Map<EntityType, Integer> namesMap = new EnumMap<>(EntityType.class);

    static {
        namesMap.put(EntityType.CHICKEN, R.string.entity_chicken);
        namesMap.put(EntityType.COW, R.string.entity_cow);
        namesMap.put(EntityType.PIG, R.string.entity_pig);
        namesMap.put(EntityType.SHEEP, R.string.entity_sheep);
        namesMap.put(EntityType.WOLF, R.string.entity_wolf);
        namesMap.put(EntityType.MUSHROOM_COW, R.string.entity_mushroom_cow);
        namesMap.put(EntityType.SQUID, R.string.entity_squid);
        namesMap.put(EntityType.RABBIT, R.string.entity_rabbit);
        namesMap.put(EntityType.BAT, R.string.entity_bat);
        namesMap.put(EntityType.IRON_GOLEM, R.string.entity_iron_golem);
        namesMap.put(EntityType.SNOW_GOLEM, R.string.entity_snow_golem);
        namesMap.put(EntityType.OCELOT, R.string.entity_ocelot);
        namesMap.put(EntityType.ZOMBIE, R.string.entity_zombie);
        namesMap.put(EntityType.CREEPER, R.string.entity_creeper);
        namesMap.put(EntityType.SKELETON, R.string.entity_skeleton);
        namesMap.put(EntityType.SPIDER, R.string.entity_spider);
        namesMap.put(EntityType.PIG_ZOMBIE, R.string.entity_pig_zombie);
        namesMap.put(EntityType.SLIME, R.string.entity_slime);
        namesMap.put(EntityType.ENDERMAN, R.string.entity_enderman);
        namesMap.put(EntityType.SILVERFISH, R.string.entity_silverfish);
        namesMap.put(EntityType.CAVE_SPIDER, R.string.entity_cave_spider);
        namesMap.put(EntityType.GHAST, R.string.entity_ghast);
        namesMap.put(EntityType.LAVA_SLIME, R.string.entity_lava_slime);
        namesMap.put(EntityType.BLAZE, R.string.entity_blaze);
        namesMap.put(EntityType.ZOMBIE_VILLAGER, R.string.entity_zombie_villager);
    }
}
