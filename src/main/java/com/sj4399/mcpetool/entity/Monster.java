/*
 * Empty LivingEntity subtype that Creeper, Enderman, Silverfish, Skeleton, Spider and Zombie
 * extend.
 */
package com.sj4399.mcpetool.entity;

public class Monster extends LivingEntity {
}
