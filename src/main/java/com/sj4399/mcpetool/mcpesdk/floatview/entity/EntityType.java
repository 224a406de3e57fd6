/*
 * Lists entity kinds with fixed numeric ids and maps each kind to the class that represents it.
 * The ids come in separate runs (10–22, 32–44, 63–66 and 80–84) with gaps between them, and
 * UNKNOWN is -1, so an id cannot serve as an index into values().
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import com.sj4399.mcpetool.entity.Animal;
import com.sj4399.mcpetool.entity.Chicken;
import com.sj4399.mcpetool.entity.Cow;
import com.sj4399.mcpetool.entity.Creeper;
import com.sj4399.mcpetool.entity.Enderman;
import com.sj4399.mcpetool.entity.Entity;
import com.sj4399.mcpetool.entity.Minecart;
import com.sj4399.mcpetool.entity.Monster;
import com.sj4399.mcpetool.entity.MushroomCow;
import com.sj4399.mcpetool.entity.Projectile;
import com.sj4399.mcpetool.entity.Silverfish;
import com.sj4399.mcpetool.entity.Skeleton;
import com.sj4399.mcpetool.entity.Slime;
import com.sj4399.mcpetool.entity.Snowball;
import com.sj4399.mcpetool.entity.Spider;
import com.sj4399.mcpetool.entity.Villager;
import com.sj4399.mcpetool.entity.Wolf;
import com.sj4399.mcpetool.entity.Zombie;

/**
 * 实体类型 with the game's entity ids (UNKNOWN is -1).
 */
public enum EntityType {
    /**
     * getId differs from ordinal(): CHICKEN has ordinal 0 and id 10.
     */
    CHICKEN(10), COW(11), PIG(12), SHEEP(13), WOLF(14), VILLAGER(15), MUSHROOM_COW(16), SQUID(17),
    RABBIT(18), BAT(19), IRON_GOLEM(20), SNOW_GOLEM(21), OCELOT(22),
    ZOMBIE(32), CREEPER(33), SKELETON(34), SPIDER(35), PIG_ZOMBIE(36), SLIME(37), ENDERMAN(38),
    SILVERFISH(39), CAVE_SPIDER(40), GHAST(41), LAVA_SLIME(42), BLAZE(43), ZOMBIE_VILLAGER(44),
    PLAYER(63), ITEM(64), PRIMED_TNT(65), FALLING_BLOCK(66), ARROW(80), SNOWBALL(81), EGG(82),
    PAINTING(83), MINECART(84), UNKNOWN(-1);

    private final int id;

    EntityType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The class that holds an entity of this type in the old world editor.
     */
    public Class<? extends Entity> getEntityClass() {
        // Several kinds share one class. PIG, SHEEP, SQUID, RABBIT, BAT and OCELOT all map to
        // Animal, and IRON_GOLEM, SNOW_GOLEM, GHAST and BLAZE map to Monster, so the class alone
        // cannot tell these kinds apart; the id can.
        switch (this) {
            case CHICKEN:
                return Chicken.class;
            case COW:
                return Cow.class;
            case MUSHROOM_COW:
                return MushroomCow.class;
            case WOLF:
                return Wolf.class;
            case VILLAGER:
                return Villager.class;
            case PIG:
            case SHEEP:
            case SQUID:
            case RABBIT:
            case BAT:
            case OCELOT:
                return Animal.class;
            case ZOMBIE:
            case PIG_ZOMBIE:
            case ZOMBIE_VILLAGER:
                return Zombie.class;
            case CREEPER:
                return Creeper.class;
            case SKELETON:
                return Skeleton.class;
            case SPIDER:
            case CAVE_SPIDER:
                return Spider.class;
            case SLIME:
            case LAVA_SLIME:
                return Slime.class;
            case ENDERMAN:
                return Enderman.class;
            case SILVERFISH:
                return Silverfish.class;
            case IRON_GOLEM:
            case SNOW_GOLEM:
            case GHAST:
            case BLAZE:
                return Monster.class;
            case SNOWBALL:
                return Snowball.class;
            case ARROW:
            case EGG:
                return Projectile.class;
            case MINECART:
                return Minecart.class;
            // Reached by PLAYER, ITEM, PRIMED_TNT, FALLING_BLOCK, PAINTING and UNKNOWN, which fall
            // back to the base Entity class.
            default:
                return Entity.class;
        }
    }
}
