/*
 * Keeps a static list of enchantments that native code fills: getAllEnchants calls native_init,
 * which builds instances through the private constructor and appends each one via native_add, and
 * it retries while the list stays empty. getCanEnchants filters that list through the native
 * per-item test behind canEnchant, and each instance carries a type, a settable level range and a
 * description.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Enchant {
    private static final String TAG = "Enchant";
    private static final int MAX_TIMES = 5;
    private static int recursiveTimes = 0;

    public static synchronized List<Enchant> getAllEnchants() {
        // The post-increment counts attempts: values 0 to 4 pass, so an empty list triggers at
        // most five native_init calls, and the sixth entry falls through and returns the list even
        // if it is still empty; a non-empty list short-circuits before the counter moves.
        if (getEnchants().size() == 0 && recursiveTimes++ < MAX_TIMES) {
            Log.e(TAG, "initializing ENCHANTS..." + recursiveTimes);
            native_init();
            return getAllEnchants();
        } else {
            // Reset so that the next call on an empty list gets a fresh five attempts.
            recursiveTimes = 0;
            // Returns the shared list itself, so changes made by one caller are seen by every
            // later caller.
            return ENCHANTS;
        }
    }

    /**
     * 附魔类型
     */
    private final int type;
    /**
     * 附魔等级 使用其getter与setter读写
     */
    private int minLevel;
    private int maxLevel;
    private String description;
    public int getType() {
        return type;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getDescription() {
        return description;
    }

    public boolean canEnchant(int itemId) {
        return native_canEnchant(type, itemId);
    }

    /**
     * Builds a new list on each call and calls native_canEnchant once per catalogued enchant; the
     * list is empty when nothing matches.
     */
    public static List<Enchant> getCanEnchants(int itemId) {
        final List<Enchant> enchants = new ArrayList<>();
        for (Enchant enchant : getAllEnchants()) {
            if (enchant.canEnchant(itemId)) {
                enchants.add(enchant);
            }
        }
        return enchants;
    }

    @Override
    public String toString() {
        return "Enchant{" +
                "type=" + type +
                ", minLevel=" + minLevel +
                ", maxLevel=" + maxLevel +
                ", description='" + description + '\'' +
                '}';
    }

    // Instances are created from native code.
    @SuppressWarnings("unused")
    private Enchant(int type, int minLevel, int maxLevel, String description) {
        this.type = type;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.description = description;
    }

    private static native void native_init();

    private static native boolean native_canEnchant(int type, int itemId);

    private static List<Enchant> getEnchants() {
        return ENCHANTS;
    }

    // Called from native code while native_init() runs.
    private static boolean native_add(Enchant enchant) {
        return ENCHANTS.add(enchant);
    }

    private static final List<Enchant> ENCHANTS = new ArrayList<>();
}
